/*
 * Holds a code, a label and a value for one option. One constructor fills code and label from a
 * picked image's thumbnail and original paths and leaves value null; the other sets only value.
 */
package com.lorrimex.thetribetalentmanagement.models;

import com.lorrimex.thetribetalentmanagement.utilities.StringUtils;

public class FilterOption {

    private String code;
    private String label;
    private String value;

    public FilterOption(com.kbeanie.multipicker.api.entity.ChosenImage item) {
        this.code = item.getThumbnailPath();
        item.getThumbnailSmallPath();
        this.label = item.getOriginalPath();
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean hasValue() {
        return !StringUtils.isEmpty(value);
    }

    /**
     * value can be replaced after construction, so hasValue follows the latest setValue.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public FilterOption(String value) {
        this.value = value;
    }

}
