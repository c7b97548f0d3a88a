/*
 * Declares a Realm library module that names the thirteen model classes a Realm configuration
 * using it may hold. A model class left out of this list has no place in any schema built from
 * this module.
 */
package com.lorrimex.apachecommon.modules;

import app.model.CraftSkill;
import app.model.CrewMember2;
import app.model.CrewMemberSearchCache;
import app.model.EntryError;
import app.model.ImageRef;
import app.model.Job2;
import app.model.Level;
import app.model.Note;
import app.model.ProjectCategory;
import app.model.Shift;
import app.model.StringItem;
import app.model.TimeEntry;
import app.model.TimeZoneInfo;

import io.realm.annotations.RealmModule;

/**
 * library = true makes this a module that a configuration must list explicitly, rather than a
 * default module.
 */
@RealmModule(library = true, classes = {Job2.class, CrewMember2.class, TimeEntry.class,
        CrewMemberSearchCache.class, TimeZoneInfo.class, Note.class, ImageRef.class,
        ProjectCategory.class, CraftSkill.class, Level.class, StringItem.class, EntryError.class, Shift.class})
public class CrewsModule {
}
