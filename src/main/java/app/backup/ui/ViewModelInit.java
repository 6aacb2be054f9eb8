/*
 * Value holder pairing a variable id with a view model class. Its only constructor fixes them to 1
 * and RestoreViewModel, and equals, hashCode and toString are defined over both fields.
 */
package app.backup.ui;

import kotlin.jvm.internal.Intrinsics;

import restore.RestoreViewModel;

public final class ViewModelInit {
    public final int variableId;
    public final Class clazz;

    public ViewModelInit() {
        this.variableId = 1;
        this.clazz = RestoreViewModel.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ViewModelInit)) {
                return false;
            }
            ViewModelInit viewModelInit = (ViewModelInit) obj;
            // Instances are equal only when both id and class match, and hashCode uses the same
            // two fields, so equal instances hash alike.
            if (this.variableId != viewModelInit.variableId || !Intrinsics.areEqual(this.clazz, viewModelInit.clazz)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, with id 1, hashCode adds 31 to the class's own hash.
        return this.clazz.hashCode() + (Integer.hashCode(this.variableId) * 31);
    }

    @Override
    public String toString() {
        return "ViewModelInit(variableId=" + this.variableId + ", clazz=" + this.clazz + ')';
    }
}
