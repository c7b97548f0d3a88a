/*
 * Registers the app's own generated mapper, so the merged mapper can find binding classes for the
 * app's layouts.
 */
package androidx.databinding;

/**
 * Written by the data-binding processor: DataBindingUtil creates this class by name and asks it
 * for every layout's binding. It merges the app's mapper (which adds its own dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lorrimex.thetribetalentmanagement.DataBinderMapperImpl());
  }
}
