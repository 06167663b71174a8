package solridex.childgrowth;

/**
 * One entry of the percentile spinner on the results screen: its label and the colour swatch
 * drawn beside it.
 */
public class PercentileLegendItem {
    private final String text;
    private final int imageResource;

    public PercentileLegendItem(String text, int imageResource) {
        this.text = text;
        this.imageResource = imageResource;
    }

    public String getText() {
        return text;
    }

    public int getImageResource() {
        return imageResource;
    }
}
