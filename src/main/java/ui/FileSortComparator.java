/*
 * Compares two recordings by one long value picked by field, where any value other than 0 or 1
 * means the modification date. The result is negated when the order is descending.
 */
package ui;

import com.fenvaro.soundrecorder2.model.FileInfo;

import java.util.Comparator;

/**
 * Orders the main list: field 0 by duration, 1 by size, 2 by date (last modified), ascending or
 * descending.
 */
public final class FileSortComparator implements Comparator<FileInfo> {
    public final boolean ascending;
    public final int field;

    public FileSortComparator(boolean ascending, int field) {
        this.ascending = ascending;
        this.field = field;
    }

    @Override
    public int compare(FileInfo a, FileInfo b) {
        long left;
        long right;
        switch (field) {
            case 0:
                left = a.totaltime;
                right = b.totaltime;
                break;
            case 1:
                left = a.fileSize;
                right = b.fileSize;
                break;
            default:
                left = a.ModifiedDate;
                right = b.ModifiedDate;
                break;
        }
        // Long.compare avoids the overflow a subtraction could hit. For example, sizes 100 and 250
        // give -1, which becomes 1 when descending.
        int result = Long.compare(left, right);
        return ascending ? result : -result;
    }
}
