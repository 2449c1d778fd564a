/*
 * Input filter that drops a typed chunk when its whole text is one of the strings in a static set.
 * The set is filled once at class load from the listed inclusive code point ranges and single
 * points. Each code point is stored as the string Character.toChars makes for it, which is a
 * surrogate pair above 0xFFFF.
 */
package app.storage;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

public class EmojiInputFilter implements InputFilter {
    public static Set<String> emojiSet = new HashSet<>();
    public static Set<CodeRange> emojiRanges = new HashSet<CodeRange>();

    /**
     * Returns early on a null set or a reversed range; otherwise each code point from start to end
     * inclusive goes into emojiSet.
     */
    public static void addCodePointRange(Set<String> set, int startCodePoint, int
            endCodePoint) {
        if (set == null) return;
        if (startCodePoint > endCodePoint) {
            return;
        }
        for (int i = startCodePoint; i <= endCodePoint; ++i) {
            emojiSet.add(new String(Character.toChars(i)));
        }
    }

    public static void addCodePoint(Set<String> set, int codePoint) {
        if (set == null) return;
        emojiSet.add(new String(Character.toChars(codePoint)));
    }

    /**
     * Two ranges are equal when start and end match, and hashCode mixes the same two fields with
     * 17 and 37 so equal ranges hash alike. As a non-static inner class, it needs an
     * EmojiInputFilter instance to be created.
     */
    public class CodeRange {
        public int start;
        public int end;

        @Override
        public boolean equals(Object o) {
            if (o instanceof CodeRange) {
                CodeRange range = (CodeRange) o;
                if (range.start == this.start && range.end == this.end) {
                    return true;
                }
            }
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 37 * result + start;
            result = 37 * result + end;
            return result;
        }
    }

    static {
        // Overlapping ranges, such as 0x1F300-0x1F30D with 0x1F30D-0x1F567 or 0x1F680-0x1F6C0 with
        // 0x1F681-0x1F6C5, only re-add strings the HashSet already holds.
        addCodePointRange(emojiSet, 0x1F600, 0x1F64F);
        addCodePointRange(emojiSet, 0x1F910, 0x1F95F);
        addCodePointRange(emojiSet, 0x1F590, 0x1F595);
        addCodePointRange(emojiSet, 0x2702, 0x27B0);
        addCodePointRange(emojiSet, 0x1F680, 0x1F6C0);
        addCodePoint(emojiSet, 0x24C2);
        addCodePointRange(emojiSet, 0x1F170, 0x1F251);
        addCodePointRange(emojiSet, 0x1F681, 0x1F6C5);
        addCodePointRange(emojiSet, 0x1F30D, 0x1F567);
        addCodePoint(emojiSet, 0x1F004);
        addCodePoint(emojiSet, 0x1F0CF);
        addCodePointRange(emojiSet, 0x1F300, 0x1F30D);
        addCodePointRange(emojiSet, 0x1F5FB, 0x1F5FF);
        addCodePoint(emojiSet, 0x00A9);
        addCodePoint(emojiSet, 0x00AE);
        addCodePoint(emojiSet, 0x203C);
        addCodePoint(emojiSet, 0x2049);
        addCodePoint(emojiSet, 0x20E3);
        addCodePoint(emojiSet, 0x2122);
        addCodePoint(emojiSet, 0x2139);
        addCodePointRange(emojiSet, 0x2194, 0x2199);
        addCodePointRange(emojiSet, 0x21A9, 0x21AA);
        addCodePointRange(emojiSet, 0x231A, 0x231B);
        addCodePointRange(emojiSet, 0x23E9, 0x23EC);
        addCodePoint(emojiSet, 0x23F0);
        addCodePoint(emojiSet, 0x23F3);
        addCodePointRange(emojiSet, 0x25AA, 0x25AB);
        addCodePointRange(emojiSet, 0x25FB, 0x25FE);
        addCodePointRange(emojiSet, 0x2600, 0x26FE);
        addCodePointRange(emojiSet, 0x2934, 0x2935);
        addCodePointRange(emojiSet, 0x2B05, 0x2B07);
        addCodePointRange(emojiSet, 0x2B1B, 0x2B1C);
        addCodePoint(emojiSet, 0x2B50);
        addCodePoint(emojiSet, 0x2B55);
        addCodePoint(emojiSet, 0x3030);
        addCodePoint(emojiSet, 0x303D);
        addCodePoint(emojiSet, 0x3297);
        addCodePoint(emojiSet, 0x3299);
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole source is compared, not just the part from start to end, so a paste mixing a
        // listed character with other text is kept. Returning an empty string drops the chunk;
        // returning source keeps it unchanged.
        return emojiSet.contains(source.toString()) ? "" : source;
    }
}
