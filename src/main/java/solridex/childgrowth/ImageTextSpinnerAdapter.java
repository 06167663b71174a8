/*
 * Shows a spinner of percentile legend entries, each as an image beside a text, both taken from
 * the PercentileLegendItem objects in the given list. The closed spinner and its drop-down rows
 * use different layouts. Drop-down rows keep their child views in a SpinnerViewHolder stored as
 * the view tag, while the closed view looks its children up again on every call. Both methods cast
 * each list element to PercentileLegendItem, so the list must hold only those.
 */
package solridex.childgrowth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ImageTextSpinnerAdapter extends ArrayAdapter {

    private Context context;
    List items = null;

    /**
     * @see ArrayAdapter#ArrayAdapter(Context, int, List)
     */
    public ImageTextSpinnerAdapter(Context ctx, List items) {

        // Both view methods are overridden and inflate their own layouts, so this resource is not
        // what they display.
        super(ctx, R.layout.spinner_selected_item, items);
        this.context = ctx;
        this.items = items;
    }

    /**
     * @see android.widget.SpinnerAdapter#getDropDownView(int, View, ViewGroup)
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with the parent but without attaching lets the parent's layout parameters
            // apply to the row.
            convertView = inflater.inflate(R.layout.spinner_list_item, parent, false);
        }

        // Set holder with LayoutInflater
        if (convertView.getTag() == null) {
            SpinnerViewHolder holder = new SpinnerViewHolder(this);
            holder.setImage((ImageView) convertView.findViewById(R.id.spinner_list_item_image));
            holder.setLabel((TextView) convertView.findViewById(R.id.spinner_list_item_text));
            convertView.setTag(holder);
        }

        // Holder poblate
        PercentileLegendItem row = (PercentileLegendItem) items.get(position);

        ((SpinnerViewHolder) convertView.getTag()).getImage().setImageResource(row.getImageResource());

        ((SpinnerViewHolder) convertView.getTag()).getLabel().setText(row.getText());

        return convertView;
    }

    /**
     * @see android.widget.Adapter#getView(int, View, ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no root, so this view gets no layout parameters from the spinner.
            convertView = inflater.inflate(R.layout.spinner_selected_item, null);

        }
        TextView text = (TextView) convertView.findViewById(R.id.spinner_selected_element_text);
        text.setText(((PercentileLegendItem) items.get(position)).getText());
        ImageView image = (ImageView) convertView.findViewById(R.id.spinner_selected_element_image);
        // Here the image is set as a background, whereas drop-down rows use setImageResource on
        // the same kind of item.
        image.setBackgroundResource(((PercentileLegendItem) items.get(position)).getImageResource());

        return convertView;
    }
}
