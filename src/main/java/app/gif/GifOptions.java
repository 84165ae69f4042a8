package app.gif;

import com.bumptech.glide.load.DecodeFormat;

import load.DecodeOption;

/**
 * Keys for GIF decoding. Unless a request sets them, the default format applies and animation is
 * enabled.
 */
public final class GifOptions {
    public static final DecodeOption<DecodeFormat> DECODE_FORMAT = DecodeOption.of(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final DecodeOption<Boolean> DISABLE_ANIMATION = DecodeOption.of(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
