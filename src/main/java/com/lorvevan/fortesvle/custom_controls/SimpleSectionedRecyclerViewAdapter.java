package com.lorvevan.fortesvle.custom_controls;

/**
 * Holds the Section type that the sectioned list screens keep a list of. Nothing in the app
 * builds the sectioned adapter itself, so only the section is here.
 */
public class SimpleSectionedRecyclerViewAdapter {

    /**
     * A header title shown before the item at firstPosition.
     */
    public static class Section {
        int firstPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }
}
