/*
 * Draws a round avatar: a Glide-loaded picture over a colored card that shows the name's
 * upper-cased first letter. The card color comes from a CRC32 checksum of the name, so a given
 * name always maps to the same entry in AppUtils.COLORS. onMeasure sets the corner radius to half
 * the width, which makes the card a circle. Name, URL and label text size come either from XML
 * attributes in init or from the setters. A tap on the card reaches the listener only after
 * setProfile has supplied a profile.
 */
package com.elrarix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.common.util.AppUtils;
import app.core.Styleables;
import app.databinding.AvatarViewBinding;
import app.profile.Profile;
import app.util.text.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.zip.CRC32;

public class AvatarView extends FrameLayout {

    public AvatarViewBinding binding;
    public Profile profile;
    public AvatarListener listener;

    public interface AvatarListener {
        void onProfileClick(Profile profile);
    }
    public AvatarView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every constructor ends up here. The binding is inflated first because each setter called
     * below writes into it.
     */
    public final void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        binding = AvatarViewBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            TypedArray a =
                    context.getTheme().obtainStyledAttributes(
                            attrs,
                            Styleables.AvatarView,
                            0, 0);

            // Attribute indices as used here: 0 is the name, 2 is the URL, and 1 is the label size
            // in pixels, where -1 means unset. The finally block recycles the TypedArray even if a
            // setter throws.
            try {
                String name = a.getString(0);
                String url = a.getString(2);
                int textSize = a.getDimensionPixelSize(1, -1);

                if (!StringUtils.isEmpty(name)) {
                    setName(name);
                }

                if (!StringUtils.isEmpty(url)) {
                    setUrl(url);
                }

                if (textSize > -1) {
                    setLabelTextSize(textSize);
                }
            } finally {
                a.recycle();
            }
        }

        binding.avatarCard.setOnClickListener((v) -> {
            if (profile != null && this.listener != null) {
                this.listener.onProfileClick(profile);
            }
        });
    }

    /**
     * The radius is taken from the width spec's size, not the measured width. For example, a 48px
     * spec gives a radius of 24, while a spec size of 0 leaves the radius unchanged because
     * setRadius skips it.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setRadius(MeasureSpec.getSize(widthMeasureSpec));
    }

    private void setBackground(String name) {
        CardView card = binding.avatarCard;
        String[] colors = AppUtils.COLORS;
        // Guards the modulo below against a division by zero.
        if (colors.length <= 0) {
            throw new IllegalArgumentException("Colors list can't be empty");
        }
        // Pick a stable color for the name from its checksum
        String color;
        if (StringUtils.isEmpty(name)) {
            color = colors[0];
        } else {
            CRC32 crc = new CRC32();
            crc.update(name.getBytes());
            // getValue() is an unsigned 32-bit value held in a long, so it is never negative and
            // the remainder always falls inside the array. For example, a checksum of 25 with 8
            // colors picks index 1.
            int index = (int) (Math.abs(crc.getValue()) % colors.length);
            color = index >= colors.length ? colors[0] : colors[index];
        }
        card.setCardBackgroundColor(Color.parseColor(color));
    }

    public void setListener(AvatarListener listener) {
        this.listener = listener;
    }

    public void setName(String name) {
        setLabel(name);
        setBackground(name);
    }

    /**
     * profile must not be null. An empty name resets the label and uses the first color, but an
     * empty avatar leaves any previously loaded image in place.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
        if (!StringUtils.isEmpty(profile.avatar)) {
            setUrl(profile.avatar);
        }

        if (!StringUtils.isEmpty(profile.name)) {
            setName(profile.name);
        } else {
            setName("");
        }
    }

    /**
     * Nothing is loaded while StringUtils.isOnline reports no connection, so the current image
     * stays. RESOURCE caching keeps the decoded, transformed image on disk.
     */
    public void setUrl(String avatar) {
        if (StringUtils.isEmpty(avatar)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (StringUtils.isOnline(getContext())) {
            Glide.with(getContext()).load(avatar).apply(options).into(binding.avatar);
        }
    }

    private void setLabel(String name) {
        if (!StringUtils.isEmpty(name)) {
            // Upper-casing happens before the first character is taken, so "kotlin" shows "K".
            String letter = name.toUpperCase().substring(0, 1);
            binding.label.setText(letter);
        } else {
            binding.label.setText("");
        }
    }

    private void setLabelTextSize(int size) {
        // Pixel units match the getDimensionPixelSize value read in init.
        binding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void setRadius(int width) {
        if (width > 0) {
            int radius = width / 2;
            binding.avatarCard.setRadius(radius);
        }
    }
}
