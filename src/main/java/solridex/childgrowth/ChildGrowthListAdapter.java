/*
 * Fills each list row with one BabyRecord's age, height, weight, BMI and perimeter, each followed
 * by its percentile in parentheses and colored by percentile band. Which percentile set is shown
 * (the CDC fields or the other set) and which unit system is used are copied once, when the
 * adapter is built, from static fields of DataActivity and ChildListFragment. getView then picks
 * one of four rendering branches from those two settings. The record list is the fragment's own
 * list, so count, items and ids follow its current contents. Each bound row also gets a
 * delete-button listener and a long-click listener built around this adapter.
 */
package solridex.childgrowth;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the fragment's record list. It reads nothing back from the views, so every value
 * shown comes from the BabyRecord at the requested position at the moment getView runs.
 */
public class ChildGrowthListAdapter extends BaseAdapter {
    /**
     * The list passed in by the fragment, held by reference, so records added or removed through
     * that list change what getCount and getView see. Callers should call notifyDataSetChanged
     * afterwards so the list redraws. Every element must be a BabyRecord, because getView casts
     * each one.
     */
    ArrayList<BabyRecord> records;
    /**
     * Host fragment; getView asks it for its activity to obtain the inflater, so it must be
     * attached to an activity while rows are drawn.
     */
    ChildListFragment fragment;
    ListView listView;
    /**
     * Scratch fields shared by all rows: getView overwrites each of them at the start of every
     * call from the record at that position. Between calls they hold the values of whichever row
     * was bound last, not of any fixed row.
     */
    private int heightPercentile;
    private int weightPercentile;
    private int bmiPercentile;
    /**
     * CDC counterparts of the percentiles above; only the two CDC branches of getView display
     * them, though they are loaded on every call.
     */
    private int heightPercentileCdc;
    private int weightPercentileCdc;
    private int bmiPercentileCdc;
    /**
     * Measurements are stored here already rounded to two decimals; the imperial branches convert
     * and round them again, to one decimal.
     */
    private double height;
    private double weight;
    private double bmi;
    private double perimeter;
    /**
     * Besides the ordinary bands, the perimeter percentiles have extra codes that change the
     * displayed text: 444 in the WHO branches, 111 in the CDC branches, and 0.
     */
    private int perimeterPercentile;
    private int perimeterPercentileCdc;
    int lastPosition;
    int itemCount;
    /**
     * Boxed Double so it can be shown with toString; the CDC BMI checks unbox it when comparing
     * against 0.0 and 24.0.
     */
    private Double ageMonths;
    Dialog dialog;
    /**
     * Copied from DataActivity.showCdc in the constructor, so changing that static later does not
     * affect this adapter; a new adapter has to be built to switch.
     */
    boolean useCdc;
    /**
     * Copied from ChildListFragment.unitType in the constructor. Only "metric" and "imperial"
     * select a branch in getView. It must not be null, because getView calls equals on it.
     */
    String units;




    /**
     * The parameter is a raw ArrayList assigned to the typed field, so element types are not
     * checked here; a wrong element only fails when getView casts it.
     */
    public ChildGrowthListAdapter(ChildListFragment childListFragment, ArrayList records)
    {
        // Both settings are captured here once and are not reread per row, so every row from this
        // adapter uses the same percentile set and unit system.
        useCdc=DataActivity.showCdc;
        units=ChildListFragment.unitType;
        // Stored before any row is drawn; getView needs the fragment for its activity and the
        // listeners receive this adapter.
        this.fragment = childListFragment;
        this.records = records;
    }

    @Override
    public int getCount() {
        // Row count is the list's current size; an empty list gives zero rows, and getView is then
        // not called.
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the element uncast; getView does its own cast to BabyRecord.
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when an earlier record is removed and are
        // not stable across changes to the list.
        return position;
    }

    /**
     * Builds or reuses a row view, loads the record's values into the scratch fields, writes texts
     * and colors through the branch chosen by useCdc and units, then tags the row and attaches its
     * listeners. Every call re-reads the record at the given position, so the position must be
     * within the list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched from the host activity on every call, so getActivity must
        // return an activity whenever the list is drawn.
        LayoutInflater inflater =
                (LayoutInflater)fragment.getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                );
        // A recycled row is reused as is; only its texts, colors, tags and listeners are rewritten
        // below.
        if(convertView == null) {
            // attachToRoot is false: the parent only supplies layout parameters, and the ListView
            // adds the returned view itself.
            convertView =
                    inflater.inflate(
                            R.layout.listfragment_element,
                            parent,
                            false
                    );
        }
        // Looked up once here and used after the branches, for the position tag and the click
        // listener.
        Button deleteButton = (Button) convertView.findViewById(R.id.delete_button);


        // The age is displayed through toString without formatting, so 7.5 shows as "7.5"; in the
        // CDC branches a value from 0.0 up to but not including 24.0 also replaces the BMI
        // percentile with "(- -)".
        ageMonths         =  ((BabyRecord) records.get(position)).getAge();
        // Bands used for height, weight and BMI in every branch: above -99 up to 5 is cyan, 6 to
        // 25 purple, 26 to 74 green, 75 to 94 blue, 95 to 99 orange. -99 replaces the percentile
        // text with "(<0.1)" and 100 with "(>99.9)", both in red. Any other value gets no
        // setTextColor call.
        heightPercentile  =  ((BabyRecord) records.get(position)).getHeightPercentile();
        // Read even in WHO mode; only the CDC branches put it on screen.
        heightPercentileCdc = ((BabyRecord) records.get(position)).getHeightPercentileCdc();
        // Rounded to two decimals by scaling, rounding and dividing: 3.4567 times 100 is 345.67,
        // Math.round gives the long 346, and dividing by 100.0 stores 3.46. The imperial branches
        // multiply this stored value by 2.2046 and round to one decimal, so 12.5 becomes 27.5575,
        // times 10 is 275.575, rounds to 276 and shows as 27.6.
        weight            =  Math.round((((BabyRecord) records.get(position)).getWeight())*100.0)/100.0;
        // Goes through the same bands and -99/100 codes as height in the WHO branches.
        weightPercentile  =  ((BabyRecord) records.get(position)).getWeightPercentile();
        // Same bands and codes as the WHO weight percentile, used only by the CDC branches.
        weightPercentileCdc =((BabyRecord) records.get(position)).getWeightPercentileCdc();
        // Rounded to two decimals like weight, and never converted, so both imperial branches show
        // the same BMI number as the metric ones.
        bmi               =  Math.round((((BabyRecord) records.get(position)).getBmi())*100.0)/100.0;
        // Shown unconditionally in the WHO branches, with the same bands and -99/100 codes as
        // height.
        bmiPercentile     =  ((BabyRecord) records.get(position)).getBmiPercentile();
        // In the CDC branches the age check comes first: from 0 up to but not including 24 the
        // text becomes the BMI plus "(- -)" and no band is applied. Otherwise 222 also shows "(-
        // -)". The metric CDC branch excludes 0 from the cyan band and shows "(- -)" for it, while
        // the imperial CDC branch lets 0 fall into cyan, keeping the text "(0)".
        bmiPercentileCdc  =  ((BabyRecord) records.get(position)).getBmiPercentileCdc();
        // Stored in two-decimal form; the imperial branches multiply by 0.3937 and round to one
        // decimal: 87.6 becomes 34.48812, times 10 is 344.8812, Math.round gives 345, and 34.5 is
        // shown. The same factor and rounding apply to the perimeter.
        height            =  Math.round((((BabyRecord) records.get(position)).getHeight())*100.0)/100.0;
        // A perimeter of exactly 0 is shown as "--(- -)" instead of a number in all four branches,
        // before the percentile chain runs.
        perimeter         =  Math.round((((BabyRecord) records.get(position)).getPerimeter())*100.0)/100.0;
        // WHO perimeter chain: 444 keeps the number but shows "(- -)" in black, and 0 shows "--(-
        // -)" in black even when the perimeter itself is non-zero. The cyan band is tested last,
        // after the 0 check, so 0 never reaches it. Example: percentile 3 fails purple, green,
        // blue, orange, -99, 100, 444 and 0, and ends cyan. In the imperial WHO branch green also
        // needs a non-zero perimeter.
        perimeterPercentile  =  ((BabyRecord) records.get(position)).getPerimeterPercentile();
        // The CDC perimeter chain uses 111 where the WHO chain uses 444, in the same order; green
        // there also needs a non-zero perimeter.
        perimeterPercentileCdc= ((BabyRecord) records.get(position)).getPerimeterPercentileCdc();
        //age
        final String string_age = ageMonths.toString();
        // One of four branches runs, chosen by useCdc and whether units equals "metric" or
        // "imperial". Each writes the percentile-set label, the units label, the age, and each
        // measurement as value followed by its percentile in parentheses, e.g. "12.35(40)". It
        // then runs one if-else chain per measurement that sets the color or, for codes such as
        // -99 and 100, overwrites that text. Any other units value runs no branch, so the row
        // keeps the texts it was inflated or recycled with.
        if (!useCdc&&units.equals("metric"))
        {
            ((TextView) convertView.findViewById(R.id.text_databasekind)).setText(R.string.who);
            //units
            ((TextView) convertView.findViewById(R.id.text_units_data)).setText(R.string.metric);
            //WHO

            //age
            ((TextView) convertView.findViewById(R.id.textage_data)).setText(string_age);
            //height

            ((TextView) convertView.findViewById(R.id.textheight_data)).setText(height +"("+heightPercentile+")");
            //weight
            ((TextView) convertView.findViewById(R.id.textweight_data)).setText(weight + "("+weightPercentile+")");
            //bmi
            ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi + "("+bmiPercentile+")");
            //perimeter
            if (perimeter!=0) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(perimeter+"("+perimeterPercentile+")");
            else if (perimeter==0) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText("--(- -)");
            //height
            if (heightPercentile<=5&&heightPercentile>-99) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));
            else if (heightPercentile >5&&heightPercentile<=25) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (heightPercentile > 25&& heightPercentile<75) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (heightPercentile>=75&&heightPercentile<95) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (heightPercentile>=95&&heightPercentile<100) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (heightPercentile==-99) {
                ((TextView) convertView.findViewById(R.id.textheight_data)).setText(height+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (heightPercentile==100) {
                ((TextView) convertView.findViewById(R.id.textheight_data)).setText(height+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            //weight

            if (weightPercentile<=5&&weightPercentile>-99) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));
            else if (weightPercentile >5&&weightPercentile<=25) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (weightPercentile > 25&& weightPercentile<75) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (weightPercentile>=75&&weightPercentile<95) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (weightPercentile>=95&&weightPercentile<100) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (weightPercentile==-99) {
                ((TextView) convertView.findViewById(R.id.textweight_data)).setText(weight+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (weightPercentile==100) {
                ((TextView) convertView.findViewById(R.id.textweight_data)).setText(weight+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            //bmi
            if (bmiPercentile<=5&&bmiPercentile>-99) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));
            else if (bmiPercentile >5&&bmiPercentile<=25) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (bmiPercentile > 25&& bmiPercentile<75) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (bmiPercentile>=75&&bmiPercentile<95) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (bmiPercentile>=95&&bmiPercentile<100) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (bmiPercentile==-99) {
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (bmiPercentile==100) {
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            //perimeter
             if (perimeterPercentile >5&&perimeterPercentile<=25) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (perimeterPercentile > 25&& perimeterPercentile<75) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (perimeterPercentile>=75&&perimeterPercentile<95) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (perimeterPercentile>=95&&perimeterPercentile<100) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (perimeterPercentile==-99) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(perimeter+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (perimeterPercentile==100) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(perimeter+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (perimeterPercentile==444) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(perimeter+"(- -)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.blackcolor));
            }
            else if (perimeterPercentile==0) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText("--(- -)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.blackcolor));
            }
            else if (perimeterPercentile<=5&&perimeterPercentile>-99) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));



        }

        else if ((!useCdc)&&(units.equals("imperial")))
        {
            ((TextView) convertView.findViewById(R.id.text_databasekind)).setText(R.string.who);
            //units
            ((TextView) convertView.findViewById(R.id.text_units_data)).setText(R.string.imperial);
            //WHO

            //age
            ((TextView) convertView.findViewById(R.id.textage_data)).setText(string_age);
            //height

            ((TextView) convertView.findViewById(R.id.textheight_data)).setText(Math.round(height*0.3937*10)/10.0 +"("+heightPercentile+")");
            //weight
            ((TextView) convertView.findViewById(R.id.textweight_data)).setText(Math.round(weight*2.2046*10)/10.0 + "("+weightPercentile+")");
            //bmi
            ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi + "("+bmiPercentile+")");
            //perimeter
            if (perimeter!=0) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(Math.round(perimeter*0.3937*10)/10.0+"("+perimeterPercentile+")");
            else if (perimeter==0) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText("--(- -)");
            //height
            if (heightPercentile<=5&&heightPercentile>-99) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));
            else if (heightPercentile >5&&heightPercentile<=25) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (heightPercentile > 25&& heightPercentile<75) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (heightPercentile>=75&&heightPercentile<95) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (heightPercentile>=95&&heightPercentile<100) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (heightPercentile==-99) {
                ((TextView) convertView.findViewById(R.id.textheight_data)).setText(Math.round(height*0.3937*10)/10.0+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (heightPercentile==100) {
                ((TextView) convertView.findViewById(R.id.textheight_data)).setText(Math.round(height*0.3937*10)/10.0+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            //weight

            if (weightPercentile<=5&&weightPercentile>-99) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));
            else if (weightPercentile >5&&weightPercentile<=25) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (weightPercentile > 25&& weightPercentile<75) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (weightPercentile>=75&&weightPercentile<95) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (weightPercentile>=95&&weightPercentile<100) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (weightPercentile==-99) {
                ((TextView) convertView.findViewById(R.id.textweight_data)).setText(Math.round(weight*2.2046*10)/10.0+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (weightPercentile==100) {
                ((TextView) convertView.findViewById(R.id.textweight_data)).setText(Math.round(weight*2.2046*10)/10.0+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            //bmi

            if (bmiPercentile<=5&&bmiPercentile>-99) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));
            else if (bmiPercentile >5&&bmiPercentile<=25) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (bmiPercentile > 25&& bmiPercentile<75) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (bmiPercentile>=75&&bmiPercentile<95) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (bmiPercentile>=95&&bmiPercentile<100) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (bmiPercentile==-99) {
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (bmiPercentile==100) {
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            //perimeter

            if (perimeterPercentile >5&&perimeterPercentile<=25) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (perimeterPercentile > 25&& perimeterPercentile<75&& perimeter!=0) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (perimeterPercentile>=75&&perimeterPercentile<95) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (perimeterPercentile>=95&&perimeterPercentile<100) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (perimeterPercentile==-99) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(Math.round(perimeter*0.3937*10)/10.0+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (perimeterPercentile==100) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(Math.round(perimeter*0.3937*10)/10.0+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (perimeterPercentile==444) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(Math.round(perimeter*0.3937*10)/10.0+"(- -)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.blackcolor));
            }
            else if (perimeterPercentile==0) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText("--(- -)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.blackcolor));
            }
            else if (perimeterPercentile<=5&&perimeterPercentile>-99) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));


        }
        else if (useCdc&&units.equals("metric"))
        {
            //kind of database
            ((TextView) convertView.findViewById(R.id.text_databasekind)).setText(R.string.cdc);
            //units
            ((TextView) convertView.findViewById(R.id.text_units_data)).setText(R.string.metric);
            //cdc

            //age
            ((TextView) convertView.findViewById(R.id.textage_data)).setText(string_age);
            //height

            ((TextView) convertView.findViewById(R.id.textheight_data)).setText(height +"("+heightPercentileCdc+")");
            //weight
            ((TextView) convertView.findViewById(R.id.textweight_data)).setText(weight + "("+weightPercentileCdc+")");
            //bmi

            ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi + "("+bmiPercentileCdc+")");
            //perimeter
            if (perimeter!=0) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(perimeter+"("+perimeterPercentileCdc+")");
            else if (perimeter==0) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText("--(- -)");
            //height
            if (heightPercentileCdc<=5&&heightPercentileCdc>-99) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));
            else if (heightPercentileCdc >5&&heightPercentileCdc<=25) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (heightPercentileCdc > 25&& heightPercentileCdc<75) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (heightPercentileCdc>=75&&heightPercentileCdc<95) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (heightPercentileCdc>=95&&heightPercentileCdc<100) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (heightPercentileCdc==-99) {
                ((TextView) convertView.findViewById(R.id.textheight_data)).setText(height+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (heightPercentileCdc==100) {
                ((TextView) convertView.findViewById(R.id.textheight_data)).setText(height+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            //weight

            if (weightPercentileCdc<=5&&weightPercentileCdc>-99) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));
            else if (weightPercentileCdc >5&&weightPercentileCdc<=25) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (weightPercentileCdc > 25&& weightPercentileCdc<75) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (weightPercentileCdc>=75&&weightPercentileCdc<95) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (weightPercentileCdc>=95&&weightPercentileCdc<100) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (weightPercentileCdc==-99) {
                ((TextView) convertView.findViewById(R.id.textweight_data)).setText(weight+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (weightPercentileCdc==100) {
                ((TextView) convertView.findViewById(R.id.textweight_data)).setText(weight+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            //bmi
            if (ageMonths>=0.0&&ageMonths<24.0)  ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi + "(- -)");
            else  if (bmiPercentileCdc<=5&&bmiPercentileCdc>-99&&bmiPercentileCdc!=0) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));
            else if (bmiPercentileCdc >5&&bmiPercentileCdc<=25) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (bmiPercentileCdc > 25&& bmiPercentileCdc<75) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (bmiPercentileCdc>=75&&bmiPercentileCdc<95) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (bmiPercentileCdc>=95&&bmiPercentileCdc<100) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (bmiPercentileCdc==222) {

                ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi + "(- -)");
            }
            else if (bmiPercentileCdc==-99) {
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (bmiPercentileCdc==100) {
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
             else if (bmiPercentileCdc==0) {
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi + "(- -)");
            }

            //perimeter

            if (perimeterPercentileCdc >5&&perimeterPercentileCdc<=25) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (perimeterPercentileCdc > 25&& perimeterPercentileCdc<75&&perimeter!=0) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (perimeterPercentileCdc>=75&&perimeterPercentileCdc<95) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (perimeterPercentileCdc>=95&&perimeterPercentileCdc<100) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (perimeterPercentileCdc==-99) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(perimeter+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (perimeterPercentileCdc==100) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(perimeter+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (perimeterPercentileCdc==111) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(perimeter+"(- -)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.blackcolor));
            }
            else if (perimeterPercentileCdc==0) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText("--(- -)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.blackcolor));
            }
            else if (perimeterPercentileCdc<=5&&perimeterPercentileCdc>-99) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));






        }

        else if (useCdc&&(units.equals("imperial")))
        {
            //kind of database
            ((TextView) convertView.findViewById(R.id.text_databasekind)).setText(R.string.cdc);
            //units
            ((TextView) convertView.findViewById(R.id.text_units_data)).setText(R.string.imperial);

            //age
            ((TextView) convertView.findViewById(R.id.textage_data)).setText(string_age);
            //height

            ((TextView) convertView.findViewById(R.id.textheight_data)).setText(Math.round(height*0.3937*10)/10.0 +"("+heightPercentileCdc+")");
            //weight
            ((TextView) convertView.findViewById(R.id.textweight_data)).setText(Math.round(weight*2.2046*10)/10.0 + "("+weightPercentileCdc+")");
            //bmi
            ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi + "("+bmiPercentileCdc+")");
            //perimeter
            if (perimeter!=0) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(Math.round(perimeter*0.3937*10)/10.0+"("+perimeterPercentileCdc+")");
            else if (perimeter==0) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText("--(- -)");
            //height
            if (heightPercentileCdc<=5&&heightPercentileCdc>-99) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));
            else if (heightPercentileCdc >5&&heightPercentileCdc<=25) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (heightPercentileCdc > 25&& heightPercentileCdc<75) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (heightPercentileCdc>=75&&heightPercentileCdc<95) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (heightPercentileCdc>=95&&heightPercentileCdc<100) ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (heightPercentileCdc==-99) {
                ((TextView) convertView.findViewById(R.id.textheight_data)).setText(Math.round(height*0.3937*10)/10.0+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (heightPercentileCdc==100) {
                ((TextView) convertView.findViewById(R.id.textheight_data)).setText(Math.round(height*0.3937*10)/10.0+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textheight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            //weight

            if (weightPercentileCdc<=5&&weightPercentileCdc>-99) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));
            else if (weightPercentileCdc >5&&weightPercentileCdc<=25) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (weightPercentileCdc > 25&& weightPercentileCdc<75) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (weightPercentileCdc>=75&&weightPercentileCdc<95) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (weightPercentileCdc>=95&&weightPercentileCdc<100) ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (weightPercentileCdc==-99) {
                ((TextView) convertView.findViewById(R.id.textweight_data)).setText(Math.round(weight*2.2046*10)/10.0+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (weightPercentileCdc==100) {
                ((TextView) convertView.findViewById(R.id.textweight_data)).setText(Math.round(weight*2.2046*10)/10.0+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textweight_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            //bmi
            if (ageMonths>=0.0&&ageMonths<24.0) ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi+"(- -)");

            else if (bmiPercentileCdc<=5&&bmiPercentileCdc>-99) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));
            else if (bmiPercentileCdc >5&&bmiPercentileCdc<=25) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (bmiPercentileCdc > 25&& bmiPercentileCdc<75) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (bmiPercentileCdc>=75&&bmiPercentileCdc<95) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (bmiPercentileCdc>=95&&bmiPercentileCdc<100) ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (bmiPercentileCdc==-99){
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (bmiPercentileCdc==100) {
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textbmi_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (bmiPercentileCdc==222) {

                ((TextView) convertView.findViewById(R.id.textbmi_data)).setText(bmi + "(- -)");
            }
            //perimeter

            if (perimeterPercentileCdc >5&&perimeterPercentileCdc<=25) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.purplecolor));
            else if (perimeterPercentileCdc > 25&& perimeterPercentileCdc<75&& perimeter!=0) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.mygreencolor));
            else if (perimeterPercentileCdc>=75&&perimeterPercentileCdc<95) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.bluecolor));
            else if (perimeterPercentileCdc>=95&&perimeterPercentileCdc<100) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.orangecolor));
            else if (perimeterPercentileCdc==-99) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(Math.round(perimeter*0.3937*10)/10.0+"(<0.1)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (perimeterPercentileCdc==100) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(Math.round(perimeter*0.3937*10)/10.0+"(>99.9)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.redcolor));
            }
            else if (perimeterPercentileCdc==111) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText(Math.round(perimeter*0.3937*10)/10.0+"(- -)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.blackcolor));
            }
            else if (perimeterPercentileCdc==0) {
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setText("--(- -)");
                ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.blackcolor));
            }
            else if (perimeterPercentileCdc<=5&&perimeterPercentileCdc>-99) ((TextView) convertView.findViewById(R.id.textperimeter_data)).setTextColor(convertView.getResources().getColor(R.color.cyancolor));

        }

        // Set on every bind, so a recycled row always carries its current position rather than the
        // one it was first drawn for.
        convertView.setTag(Integer.valueOf(position));
        // The delete listener is built with only this adapter, so this tag is the only per-row
        // value attached to the button.
        deleteButton.setTag(Integer.valueOf(position));
        // Assigned on every bind; setOnClickListener keeps only the latest listener, so a recycled
        // button never carries the listener of an earlier row as well.
        deleteButton.setOnClickListener(new DeleteDialogClickListener(this));

        // Unlike the delete listener, this one receives the position directly when it is created.
        convertView.setOnLongClickListener(
                new ChildLongClickListener(this, position)
        );

        // Returns the filled view, which is the same object as convertView whenever a recycled
        // view was passed in.
        return convertView;
    }
}
