/*
 * DiffUtil item callback for FileInfo lists: rows match by filePath and count as unchanged when
 * fileName is equal. The mode field only picks between branches that run identical comparisons, so
 * mode 0 and mode 1 give the same results. Each comparison casts both items to FileInfo and throws
 * ClassCastException for anything else.
 */
package app.recorder.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvaro.soundrecorder2.model.FileInfo;

public final class FileDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Set by the constructors: the no-argument one gives 0, the one-int one gives 1 and the
     * two-int one gives its first argument.
     */
    public int mode;

    public FileDiffCallback() {
        this(0, 0);
        this.mode = 0;
    }

    /**
     * areItemsTheSame treats two items as the same when their filePath strings are equal. A null filePath on the
     * old item throws.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        int mode = this.mode;
        // Whichever branch mode selects, the test is filePath.equals, so two entries with the same
        // path string match even when every other field differs.
        switch (mode) {
            case 0:
                FileInfo oldFile = (FileInfo) oldItem;
                FileInfo newFile = (FileInfo) newItem;
                boolean equal;
                switch (mode) {
                    case 0:
                        equal = oldFile.filePath.equals(newFile.filePath);
                        break;
                    default:
                        equal = oldFile.filePath.equals(newFile.filePath);
                        break;
                }
                return equal;
            default:
                FileInfo oldFile1 = (FileInfo) oldItem;
                FileInfo newFile1 = (FileInfo) newItem;
                boolean equal1;
                switch (mode) {
                    case 0:
                        equal1 = oldFile1.filePath.equals(newFile1.filePath);
                        break;
                    default:
                        equal1 = oldFile1.filePath.equals(newFile1.filePath);
                        break;
                }
                return equal1;
        }
    }

    /**
     * areContentsTheSame compares fileName only. Other FileInfo fields do not affect the result.
     */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        int mode = this.mode;
        // DiffUtil asks this only for pairs that areItemsTheSame matched. A row whose path stays
        // the same but whose fileName changes is therefore rebound in place, not removed and
        // inserted.
        switch (mode) {
            case 0:
                FileInfo oldFile = (FileInfo) oldItem;
                FileInfo newFile = (FileInfo) newItem;
                boolean equal;
                switch (mode) {
                    case 0:
                        equal = oldFile.fileName.equals(newFile.fileName);
                        break;
                    default:
                        equal = oldFile.fileName.equals(newFile.fileName);
                        break;
                }
                return equal;
            default:
                FileInfo oldFile1 = (FileInfo) oldItem;
                FileInfo newFile1 = (FileInfo) newItem;
                boolean equal1;
                switch (mode) {
                    case 0:
                        equal1 = oldFile1.fileName.equals(newFile1.fileName);
                        break;
                    default:
                        equal1 = oldFile1.fileName.equals(newFile1.fileName);
                        break;
                }
                return equal1;
        }
    }

    /**
     * Only casts its arguments, which throws ClassCastException for non-FileInfo items; nothing
     * else is done or returned.
     */
    public final void i(Object oldItem, Object newItem) {
        switch (this.mode) {
            case 0:
                FileInfo fileInfo = (FileInfo) oldItem;
                FileInfo fileInfo2 = (FileInfo) newItem;
                return;
            default:
                FileInfo fileInfo1 = (FileInfo) oldItem;
                FileInfo fileInfo12 = (FileInfo) newItem;
                return;
        }
    }

    /**
     * The argument is not read, so this constructor gives mode 1 whatever is passed.
     */
    public FileDiffCallback(int mode) {
        this(1, 0);
        this.mode = 1;
    }

    /**
     * The second argument is not read; mode takes the first as given, with no range check.
     */
    public FileDiffCallback(int mode, int unused) {
        this.mode = mode;
    }
}
