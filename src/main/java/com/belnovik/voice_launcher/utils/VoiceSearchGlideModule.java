/*
 * An AppGlideModule subclass with no overrides, so Glide keeps its default configuration.
 */
package com.belnovik.voice_launcher.utils;

import com.bumptech.glide.module.AppGlideModule;

public final class VoiceSearchGlideModule extends AppGlideModule {

}
