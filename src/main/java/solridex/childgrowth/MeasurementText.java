package solridex.childgrowth;

import android.widget.EditText;

/**
 * Reads a measurement field for the save and units listeners. Text that is not a number, such as
 * a lone decimal point or a comma decimal, reads as "", so it counts as an empty field: a
 * required one is asked for again, and the units dialogs leave it unconverted.
 */
class MeasurementText {

    static String read(EditText field) {
        String text = field.getText().toString();
        try {
            Double.parseDouble(text);
            return text;
        } catch (NumberFormatException notANumber) {
            return "";
        }
    }
}
