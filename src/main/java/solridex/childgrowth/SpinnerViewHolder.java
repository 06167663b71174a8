/*
 * Holds a drop-down row's image and label views. ImageTextSpinnerAdapter fills it once and keeps
 * it as the row's tag, so later binds skip the view lookups.
 */
package solridex.childgrowth;

import android.widget.ImageView;
import android.widget.TextView;

class SpinnerViewHolder {
    private ImageView image;

    private TextView label;

    final ImageTextSpinnerAdapter adapter;

    SpinnerViewHolder(ImageTextSpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView getImage() {
        return image;
    }

    public void setImage(final ImageView image) {

        this.image = image;
    }

    public void setLabel(final TextView label) {

        this.label = label;
    }

    public TextView getLabel() {

        return label;
    }
}
