package com.belnovik.voice_launcher.models;

/**
 * Targets of the widget colour picker: which section, and which of its colours.
 */
public class SimpleModels {
	public enum Section {
		ALL, APP_LAUNCH
	}

	public enum ColorItem {
		SECTION_BACKGROUND, TEXT_COLOR, OUTSIDE_BORDER
	}
}
