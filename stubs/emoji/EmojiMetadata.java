// Stand-in for an emoji's metadata entry: item index of the font's metadata list, as the repository reads it.
package emoji;

import flatbuffer.FlatTable;
import flatbuffer.MetadataList;
import work.progress.WorkProgressDao;

public final class EmojiMetadata {
    public final WorkProgressDao repo;
    public final int index;

    public EmojiMetadata(WorkProgressDao repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public FlatTable metadataItem() {
        return ((MetadataList) repo.database).item(index);
    }

    /** The length of the codepoints vector (field 16 of the item), 0 when absent. */
    public int codepointsLength() {
        FlatTable item = metadataItem();
        int offset = item.offset(16);
        if (offset == 0) {
            return 0;
        }
        int vector = offset + item.position;
        return item.buffer.getInt(item.buffer.getInt(vector) + vector);
    }
}
