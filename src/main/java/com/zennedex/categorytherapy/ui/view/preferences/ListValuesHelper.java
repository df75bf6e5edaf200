/*
 * Keeps one checked flag per list entry, indexed by entry position, and provides static helpers
 * that join a selection into one string, split it again and build a summary of entry labels. The
 * list-buttons preference sizes it to the entry count, sets flags from checkbox changes and reads
 * them back when binding or saving.
 */
package com.zennedex.categorytherapy.ui.view.preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ListValuesHelper {
    public static final String DEFAULT_SEPARATOR = "";

    /**
     * The length is fixed at construction, so any index passed to onClick or isItemSelected must
     * be between 0 and valuesCount-1.
     */
    private boolean[] mEntryChecked;

    public ListValuesHelper(int valuesCount) {
        mEntryChecked = new boolean[valuesCount];
    }


    /**
     * Null or empty input gives an empty array; any other value must be a String, because it is
     * cast before splitting.
     */
    public static CharSequence[] unpack(CharSequence valuesStr) {
        CharSequence[] array;
        if (valuesStr == null || "".equals(valuesStr)) {
            array = new CharSequence [0];
        } else {
            String[] split = ((String) valuesStr).split("");
            if (split == null) {
                array = new CharSequence [0];
            } else {
                array = split;
            }

        }
        return array;
    }

    public CharSequence[] getCheckedValues(CharSequence valuesStr) {
        return unpack(valuesStr);
    }

    /**
     * A null valueArray leaves the flags unchanged; otherwise each flag is set by membership, so
     * entry values {a,b,c} with stored {c} give false, false, true. entryValues must not be longer
     * than the flag array.
     */
    public void restoreCheckedEntries(CharSequence[] entryValues, CharSequence[] valueArray) {
        if (valueArray != null) {
            List<CharSequence> values = Arrays.asList(valueArray);
            for (int i = 0; i < entryValues.length; i++) {
                CharSequence val = entryValues[i];
                mEntryChecked[i] = values.contains(val);
            }
        }
    }

    /**
     * Join a list of strings to a single string containing all elements
     *
     * @param iterable  list of string objects
     * @param separator string to be placed between each element
     * @return <code>String</code> containing a string representation of all
     * items in the source list, separate by the separator string
     */
    public static String join(Iterable< ? > iterable, String separator) {
        // Null or empty input returns DEFAULT_SEPARATOR, and each element is converted with
        // String.valueOf.
        if (iterable == null) {
            return DEFAULT_SEPARATOR;
        }
        Iterator< ? > it = iterable.iterator();
        if (it.hasNext()) {
            StringBuilder builder = new StringBuilder(String.valueOf(it.next()));
            while (it.hasNext()) {
                builder.append(separator);
                builder.append(it.next());
            }
            return builder.toString();
        } else {
            return DEFAULT_SEPARATOR;
        }
    }

    /**
     * entry and entryValues are parallel arrays, and labels come out in entry order: values {m,w},
     * labels {Mon,Wed} and selected {w} give "Wed".
     */
    public CharSequence prepareSummary(List<CharSequence> selectedValues, CharSequence[] entry,
                                       CharSequence[] entryValues) {
        List<String> namesList = new ArrayList<>();
        int i = 0;
        for (CharSequence value : entryValues) {
            if (selectedValues.contains(value)) {
                namesList.add((String) entry[i]);
            }
            i++;
        }
        return join(namesList, DEFAULT_SEPARATOR);
    }

    public void onClick(int position, boolean isChecked) {
        mEntryChecked[position] = isChecked;
    }

    public boolean isItemSelected(int index) {
        return mEntryChecked[index];
    }

    /**
     * Returns the live flag array, so writing to it changes this helper's state.
     */
    public boolean[] getValuesList() {
        return mEntryChecked;
    }
}
