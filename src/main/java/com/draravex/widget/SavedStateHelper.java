/*
 * Keeps a view group's children's saved state apart. save() gives each direct child that has an id
 * and allows saving from its parent a fresh helper holding that child's whole hierarchy state,
 * stored in the parent's container under the child's id. restore() hands each such child back the
 * helper found under its id. As a Parcelable, the helper travels inside the container when
 * activity state is written out, so writeToParcel and the parcel constructor must use the same
 * field order.
 */
package com.draravex.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("ParcelClassLoader")
public final class SavedStateHelper implements Parcelable {

    public static final Creator<SavedStateHelper> CREATOR = new ClassLoaderCreator<SavedStateHelper>() {
        public SavedStateHelper createFromParcel(Parcel source, ClassLoader loader) {
            return new SavedStateHelper(source, loader);
        }

        public SavedStateHelper createFromParcel(Parcel source) {
            return new SavedStateHelper(source, null);
        }

        public SavedStateHelper[] newArray(int size) {
            return new SavedStateHelper[size];
        }
    };
    final SparseArray<Parcelable> data;

    SavedStateHelper() {
        data = new SparseArray<>();
    }

    SavedStateHelper(Parcel in, ClassLoader loader) {
        // Reads in the order writeToParcel wrote: the count, then the ids into an array of exactly
        // that length (readIntArray needs the lengths to match), then the values.
        int count = in.readInt();
        int[] ids = new int[count];
        in.readIntArray(ids);
        Parcelable[] models = in.readParcelableArray(loader);
        data = new SparseArray<>(count);
        for (int i = 0; i < count; ++i) {
            data.append(ids[i], models[i]);
        }
    }

    public static void save(ViewGroup viewGroup, SparseArray<Parcelable> container) {
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = viewGroup.getChildAt(i);
            final int id = child.getId();
            // Children without an id are skipped, since restore could not find their state again.
            if (child.isSaveFromParentEnabled() && id != View.NO_ID) {
                SavedStateHelper helper = new SavedStateHelper();
                child.saveHierarchyState(helper.data);
                container.append(id, helper);
            }
        }
    }

    public static void restore(ViewGroup viewGroup, SparseArray<Parcelable> container) {
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = viewGroup.getChildAt(i);
            final int id = child.getId();
            if (child.isSaveFromParentEnabled() && id != View.NO_ID) {
                Parcelable model = container.get(id);
                // A missing entry or one of another type fails this check, so that child keeps its
                // current state.
                if (model instanceof SavedStateHelper) {
                    child.restoreHierarchyState(((SavedStateHelper) model).data);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        final int count = data.size();
        dest.writeInt(count);
        final int[] ids = new int[count];
        final Parcelable[] models = new Parcelable[count];
        for (int i = 0; i < count; ++i) {
            ids[i] = data.keyAt(i);
            models[i] = data.valueAt(i);
        }
        dest.writeIntArray(ids);
        dest.writeParcelableArray(models, flags);
    }

}
