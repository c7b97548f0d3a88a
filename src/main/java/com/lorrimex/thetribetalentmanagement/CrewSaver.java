/*
 * Mirrors a server list of shifts into the default Realm inside one transaction. Local shifts
 * whose id is absent from the list are deleted, and matching shifts are updated in place and gain
 * crew members not yet linked to them. Unknown shifts are inserted whole. A RealmException cancels
 * the transaction and makes saveCrews return false.
 */
package com.lorrimex.thetribetalentmanagement;

import app.model.CrewMember2;
import app.model.Shift;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.exceptions.RealmException;

import java.util.List;

import timber.log.Timber;

public class CrewSaver {

  public boolean saveCrews(List<Shift> crews) {
    io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
    try {
      realm.beginTransaction();

      // Delete local crews no longer on server
      RealmResults < Shift > localCrews = realm.where(Shift.class).findAll();
      for (Shift localShift : localCrews) {
        // Linear scan of the server list for each local shift; an empty server list deletes every
        // local shift.
        if ( !containsCrewId(localShift.getId(), crews) ) {
          localShift.deleteFromRealm();
        }
      }

      // Store crews and members
      for (Shift shift : crews) {
        // Find by id
        RealmQuery<Shift> query = realm.where(Shift.class);
        query.equalTo("id", shift.getId());
        Shift dbShift = query.findFirst();
        if (dbShift != null) {
          dbShift.update(shift);
          // Add crew members that don't exist in DB
          for ( CrewMember2 newCrewMember : shift.getMembers() ) {
            if ( !CrewMember2.isCrewMemberFromCrew(newCrewMember, shift.getId(), realm) ) {
              newCrewMember.setCompoundKeyForOnline();
              realm.insertOrUpdate(newCrewMember);
            }
          }

        } else {
          realm.insertOrUpdate(shift);
        }
      }
      return true;
    } catch (RealmException exception) {
      Timber.e(exception, "Could not save crew");
      if (realm.isInTransaction()) {
        realm.cancelTransaction();
      }
      return false;

    } finally {
      // After success the still-open transaction is committed here; after the catch has cancelled
      // it, nothing is committed. close runs even if commit throws, and in that case the exception
      // leaves saveCrews despite the earlier return true.
      try {
        if (realm.isInTransaction()) {
          realm.commitTransaction();
        }
      } finally {
        realm.close();
      }
    }
  }

  private static boolean containsCrewId(int shiftId, List<Shift> serverCrews) {
    for (Shift crew : serverCrews) {
      if (crew.getId() == shiftId) {
        return true;
      }
    }
    return false;
  }
}
