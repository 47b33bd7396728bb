package com.bellatia.instawords.free.extra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.view.View;

/**
 * A colour picker: one bar per channel (alpha only when asked for) and a swatch of the colour.
 * OK hands the colour to the listener; Cancel leaves everything as it was.
 */
public class ColorDialog extends AlertDialog {

    public interface OnColorListener {
        void onOk(ColorDialog dialog, int color);

        void onCancel(ColorDialog dialog);
    }

    private final View swatch;
    /** The channel bars in ARGB order; alpha is null when the picker has no alpha. */
    private final SeekBar[] channels = new SeekBar[4];

    public ColorDialog(Context context, int color, boolean supportsAlpha, final OnColorListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        int[] values = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = supportsAlpha ? 0 : 1; i < 4; i++) {
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgress(values[i]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    swatch.setBackgroundColor(getColor());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            channels[i] = bar;
            layout.addView(bar);
        }
        swatch.setBackgroundColor(getColor());
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onOk(ColorDialog.this, getColor());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel(ColorDialog.this);
            }
        });
    }

    /** The colour the bars show; fully opaque when the picker has no alpha bar. */
    private int getColor() {
        int alpha = channels[0] == null ? 255 : channels[0].getProgress();
        return Color.argb(alpha, channels[1].getProgress(), channels[2].getProgress(), channels[3].getProgress());
    }
}
