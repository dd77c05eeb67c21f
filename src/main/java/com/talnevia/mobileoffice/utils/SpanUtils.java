/*
 * Builds styled text one segment at a time. newBuilder returns a Builder holding the first
 * segment's text, and setters record pending styles for the current segment. Each setText or build
 * call appends the current text to builtText, attaches a span over just that range for each
 * recorded style, and resets those styles. A style therefore affects only the text most recently
 * passed to newBuilder or setText, so call order decides which text is styled.
 */
package com.talnevia.mobileoffice.utils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.talnevia.mobileoffice.app.MyApplicationLike;

public class SpanUtils {

    public static Builder newBuilder(CharSequence text) {
        return new Builder(text);
    }

    /**
     * Holds the pending style state for the current segment together with the text built so far.
     */
    public static class Builder {
        /**
         * Accumulates every flushed segment; build returns this same object.
         */
        private SpannableStringBuilder builtText;
        private CharSequence text;
        /**
         * Flags for most spans of the current segment. They reset to SPAN_EXCLUSIVE_EXCLUSIVE
         * after each flush, so text later inserted at a segment's edges is not styled.
         */
        private int spanFlags;
        /**
         * Sentinel for the three color fields: a color set to exactly 0x12000000 is taken as unset
         * and adds no span.
         */
        private int unsetColor = 0x12000000;
        private int foregroundColor;
        private int backgroundColor;
        private boolean hasLeadingMargin;
        private int leadingMarginFirst;
        private int leadingMarginRest;
        private int quoteColor;
        private boolean hasBullet;
        private int bulletColor;
        private int bulletGapWidth;
        /**
         * relativeSize and scaleX use -1 as their unset sentinel, which applySpans checks.
         */
        private float relativeSize;
        private float scaleX;
        private boolean strikethrough;
        private boolean underline;
        private boolean superscript;
        private boolean subscript;
        private boolean bold;
        private boolean italic;
        private boolean boldItalic;
        private String typefaceFamily;
        private Layout.Alignment alignment;
        private boolean hasBitmap;
        private Bitmap bitmap;
        private boolean hasDrawable;
        private Drawable drawable;
        private boolean hasUri;
        private Uri uri;
        private boolean hasResId;
        private int resId;
        private ClickableSpan clickableSpan;
        private String url;
        private boolean hasBlur;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;

        /**
         * Starts with the first segment's text and every style unset; nothing is appended until
         * setText or build runs.
         */
        private Builder(CharSequence text) {
            this.text = text;
            this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor = unsetColor;
            backgroundColor = unsetColor;
            quoteColor = unsetColor;
            relativeSize = -1;
            scaleX = -1;
            builtText = new SpannableStringBuilder();
        }

        /**
         * Applies to the current segment only; applySpans resets it after use.
         */
        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }


        /**
         * Multiplies the text size of the current segment; for example, 1.5f draws it at 150%.
         */
        public Builder setRelativeSize(float proportion) {
            this.relativeSize = proportion;
            return this;
        }


        public Builder setText(CharSequence text) {
            // Flushes the previous text with its pending styles before replacing it, so styles set
            // earlier never reach the new text. For example,
            // newBuilder("Hi").setForegroundColor(red).setText(" there").build() gives "Hi there"
            // with red only on the first two characters.
            applySpans();
            this.text = text;
            return this;
        }


        /**
         * Flushes the last segment and returns builtText; each further call appends the current
         * text again, now with no styles.
         */
        public SpannableStringBuilder build() {
            applySpans();
            return builtText;
        }

        private void applySpans() {
            // start and end bracket only the text just appended: after "Hi" (length 2), appending
            // " there" gives start 2 and end 8.
            int start = builtText.length();
            builtText.append(text);
            int end = builtText.length();
            if (foregroundColor != unsetColor) {
                builtText.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                foregroundColor = unsetColor;
            }
            if (backgroundColor != unsetColor) {
                builtText.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = unsetColor;
            }
            if (hasLeadingMargin) {
                builtText.setSpan(
                        new LeadingMarginSpan.Standard(
                                leadingMarginFirst,
                                leadingMarginRest
                        ),
                        start,
                        end,
                        spanFlags
                );
                hasLeadingMargin = false;
            }
            if (quoteColor != unsetColor) {
                // QuoteSpan and BulletSpan are attached with flag value 0 rather than spanFlags.
                builtText.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = unsetColor;
            }
            if (hasBullet) {
                builtText.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                hasBullet = false;
            }
            if (relativeSize != -1) {
                builtText.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1;
            }
            if (scaleX != -1) {
                builtText.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1;
            }
            if (strikethrough) {
                builtText.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethrough = false;
            }
            if (underline) {
                builtText.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underline = false;
            }
            if (superscript) {
                builtText.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscript = false;
            }
            if (subscript) {
                builtText.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscript = false;
            }
            if (bold) {
                builtText.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                bold = false;
            }
            if (italic) {
                builtText.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italic = false;
            }
            if (boldItalic) {
                builtText.setSpan(
                        new StyleSpan(Typeface.BOLD_ITALIC),
                        start,
                        end,
                        spanFlags
                );
                boldItalic = false;
            }
            if (typefaceFamily != null) {
                builtText.setSpan(
                        new TypefaceSpan(typefaceFamily),
                        start,
                        end,
                        spanFlags
                );
                typefaceFamily = null;
            }
            if (alignment != null) {
                builtText.setSpan(
                        new AlignmentSpan.Standard(alignment),
                        start,
                        end,
                        spanFlags
                );
                alignment = null;
            }
            // At most one image span is added per segment, chosen in the order bitmap, drawable,
            // uri, resource id. Only the chosen source's flag is cleared, so any other image flag
            // still set is applied to the next segment.
            if (hasBitmap || hasDrawable || hasUri || hasResId) {
                if (hasBitmap) {
                    // The bitmap, uri and resource-id variants need a Context and use the
                    // application context from MyApplicationLike.
                    builtText.setSpan(
                            new ImageSpan(MyApplicationLike.context, bitmap),
                            start,
                            end,
                            spanFlags
                    );
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    builtText.setSpan(new ImageSpan(drawable), start, end, spanFlags);
                    drawable = null;
                    hasDrawable = false;
                } else if (hasUri) {
                    builtText.setSpan(new ImageSpan(MyApplicationLike.context, uri), start, end, spanFlags);
                    uri = null;
                    hasUri = false;
                } else {
                    builtText.setSpan(new ImageSpan(MyApplicationLike.context, resId), start, end, spanFlags);
                    resId = 0;
                    hasResId = false;
                }
            }
            if (clickableSpan != null) {
                // The caller's ClickableSpan instance is attached as it is; the TextView also
                // needs a LinkMovementMethod for clicks to register.
                builtText.setSpan(clickableSpan, start, end, spanFlags);
                clickableSpan = null;
            }
            if (url != null) {
                // When clicked, URLSpan opens url through an ACTION_VIEW intent.
                builtText.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }
            if (hasBlur) {
                builtText.setSpan(
                        new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)),
                        start,
                        end,
                        spanFlags
                );
                hasBlur = false;
            }

            // reset span flags
            spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }

    }
}
