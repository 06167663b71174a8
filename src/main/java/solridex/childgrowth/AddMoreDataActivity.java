package solridex.childgrowth;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Adds measurements for a baby whose name and gender come in the intent extras. onDateSet writes
 * the picked date into birthDateText, and calculateAgeMonths later parses it from there.
 */
public class AddMoreDataActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    private Button cancelButton;
    private Button saveButton;
    private Button birthDateButton;

    public WhoGrowthDatabaseHelper dbHelper;
    public GrowthDatabase dataStore;

    TextView birthDateText;
    TextView weightLabel;
    TextView heightLabel;
    TextView headLabel;
    TextView nameText;
    String unitType;

    private RadioButton femaleRadio;
    private RadioButton maleRadio;
    private String babyName;
    int gender;

    //Datos de peso alura y percentil
    double weightValue;
    double heightValue;
    double headValue;
    double bmi;

    //Datos para calcular la edad
    Calendar birthCalendar = Calendar.getInstance();
    Calendar todayCalendar = Calendar.getInstance();
    /**
     * Shared scratch calendars, overwritten by both dateDifference and calculateAgeMonths; a Date
     * taken from them has to be read before the next call.
     */
    Calendar calendarA = Calendar.getInstance();
    Calendar calendarB = Calendar.getInstance();
    Date birthDate = new Date();
    Date measureDate = new Date();


    String actualName;

    double ageMonths, headZScoreWho, heightZScoreWho, weightZScoreWho, bmiZScoreWho, heightZScoreCdc;
    double weightZScoreCdc, headZScoreCdc;


    int headPercentileWho;
    int heightPercentileWho;
    int weightPercentileWho;
    int bmiPercentileWho;
    int heightPercentileCdc;
    int weightPercentileCdc;
    int limitCode;
    int headPercentileCdc;
    double bmiZScoreCdc;



    int bmiPercentileCdc;


    EditText heightInput;
    EditText headPerimeterInput;
    EditText weightInput;

    Dialog limitDialog;


    String dateDigits;

    //Data for error code
    int validationState;



    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // Time difference between two dates
    // Parameters:
    // 0: years, 1: months, 2: days, 3: remaining months, 4: remaining days
    // Returns -1 for a negative difference or an unknown option
 	* * * * *  * * * * * * * * * * * * * * * * * * * * * * * */



    public float dateDifference(Date dateOne, Date dateTwo, int option){

        //Passing each Date to calendars for comparision
        calendarA.setTime(dateOne);
        float m_d,m_m,m_y;
        m_d = calendarA.get(Calendar.DAY_OF_MONTH);
        m_m = calendarA.get(Calendar.MONTH) + 1;
        m_y = calendarA.get(Calendar.YEAR);

        calendarB.setTime(dateTwo);
        float h_d,h_m,h_y;
        h_d = calendarB.get(Calendar.DAY_OF_MONTH);
        h_m = calendarB.get(Calendar.MONTH) + 1;
        h_y = calendarB.get(Calendar.YEAR);

        float month_dayLimit;

        // Days in dateOne's month, used when a month is borrowed; the leap-year test uses
        // dateTwo's year.
        if (m_m==2) {
            // Check if february is in a leap year
            if (h_y%4==0 && (h_y%100!=0 || h_y%400==0) ) month_dayLimit = 29;
            else month_dayLimit = 28;
        } else if (m_m<=7) {
            // Months either odd with 31 days or even unless february
            if (m_m%2==0) month_dayLimit = 30;
            else month_dayLimit = 31;
        } else if (m_m>7) {
            // Months either even with 31 days or odd
            if (m_m%2==0) month_dayLimit = 31;
            else month_dayLimit = 30;
        } else month_dayLimit=0;

        float result = -1;

        //No valid for any negative difference between dates
        if ((m_y>h_y)||(m_y==h_y && m_m>h_m)||(m_y==h_y && m_m==h_m && m_d>h_d)) {
            return result;
        }

        float monthresult,dayresult;

        if (m_m<=h_m) {
            result =h_y-m_y;
            if (m_d<=h_d) {
                monthresult =h_m-m_m;
                dayresult = h_d-m_d;
            } else {
                // Same month but an earlier day means the last year is not complete yet, e.g.
                // 2019-05-20 to 2020-05-10 gives 0 years, 11 months, 21 days.
                if (h_m==m_m) result--;
                // Borrow a month: 2020-01-20 to 2020-03-05 gives 1 month and 31-(20-5) = 16 days.
                monthresult = (h_m-m_m-1+12)%12;
                dayresult = month_dayLimit-(m_d-h_d);
            }
        } else {
            // dateTwo's month is earlier in the year, so one year is dropped and its 12 months are
            // added back to the month count.
            result =h_y-m_y-1;
            System.out.println(result);
            if (m_d>h_d) {
                monthresult = h_m-m_m-1+12;
                dayresult = month_dayLimit-(m_d-h_d);
            } else {
                monthresult = h_m-m_m+12;
                dayresult = h_d-m_d;
            }
        }

        switch (option) {
            case 0: // 0: years
                break;
            case 1: // 1: months
                // Total months, e.g. 1 year and 3 months gives 15.
                result = result*12+(monthresult);
                break;
            case 2: // 2: days
                // Whole days only: the long division truncates, so 86,399,999 ms is 0 days. This
                // ignores the year and month split above.
                result = (dateTwo.getTime() - dateOne.getTime()) / ((long)(((long)86400) * 1000)); // Milliseconds to days
                break;
            case 3: // 3: remaining months
                result = monthresult;
                break;
            case 4: // 4: remaining days
                result = dayresult;
                break;
            default:
                result = -1;
                break;
        }

        return result;
    }


    //Method for a DialogAlert when the baby data is above or below the growth Tables
    public void showLimitDialog(int option){

        //Put the dialog config and data
        limitDialog = new Dialog(AddMoreDataActivity.this, R.style.Theme_Dialog_Translucent);
        //no header
        limitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //set layout for dialog
        limitDialog.setCancelable(false);
        limitDialog.setContentView(R.layout.dialog_care);

        //Now set data
        //Text body of dialog
        TextView titleText = (TextView) limitDialog.findViewById(R.id.titletext_dialog);
        TextView bodyText = (TextView) limitDialog.findViewById(R.id.text_bodydialog);
        ImageView alertImage = (ImageView) limitDialog.findViewById(R.id.icondialog);

        // Options 1-6 are low and high for weight, height and head in that order; any other value
        // shows the dialog with the layout's own texts.
        switch (option){
            case 1:
                //set title of alert dialog
                titleText.setText(R.string.minimun_title_dialog);
                bodyText.setText(R.string.minimun_weight);
                //Set icon
                alertImage.setBackgroundResource(R.drawable.low);
                break;
            case 2:
                //set title of alert dialog
                titleText.setText(R.string.maximum_title_dialog);
                bodyText.setText(R.string.maximum_weight);
                //Set icon
                alertImage.setBackgroundResource(R.drawable.high);
                break;
            case 3:
                //set title of alert dialog
                titleText.setText(R.string.minimun_title_dialog);
                bodyText.setText(R.string.minimun_height);
                //Set icon
                alertImage.setBackgroundResource(R.drawable.low);
                break;
            case 4:
                //set title of alert dialog
                titleText.setText(R.string.maximum_title_dialog);
                bodyText.setText(R.string.maximum_height);
                //Set icon
                alertImage.setBackgroundResource(R.drawable.high);
                break;
            case 5:
                //set title of alert dialog
                titleText.setText(R.string.minimun_title_dialog);
                bodyText.setText(R.string.minimun_head);
                //Set icon
                alertImage.setBackgroundResource(R.drawable.low);
                break;
            case 6:
                //set title of alert dialog
                titleText.setText(R.string.maximum_title_dialog);
                bodyText.setText(R.string.maximum_head);
                //Set icon
                alertImage.setBackgroundResource(R.drawable.high);
                break;
        }

        //Put the button action of the dialog button
        Button understoodButton = (Button) limitDialog.findViewById(R.id.button_alertdialog);
        understoodButton.setOnClickListener(new DialogDismissListener7(this));


        //IMPORTANT: after all data was set, show the dialog now!
        limitDialog.show();
    }


    //Show the date picker for the date of the measure
    public void showDatePicker() {
        // The tag only names the fragment in the fragment manager.
        new AddMoreDataDatePickerFragment().show(getSupportFragmentManager(), "dateOfBirth");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_more_data);

        //Initialize buttons
        cancelButton = (Button) findViewById(R.id.button_cancelnewbaby_more);
        saveButton = (Button) findViewById(R.id.button_savenewbaby_more);

        birthDateButton = (Button) findViewById(R.id.button_datebirth_more);

        //Initialize TextViews
        birthDateText = (TextView) findViewById(R.id.textView_babydate_more);
        weightLabel = (TextView) findViewById(R.id.textView_babyweight_more);
        heightLabel = (TextView) findViewById(R.id.textView_babyheight_more);
        headLabel = (TextView) findViewById(R.id.textView_babyperimeter_more);
        nameText = (TextView) findViewById(R.id.textView_actualname_more);

        //Initialize EditTexts
        heightInput = (EditText) findViewById(R.id.edittext_babyheight_more);
        headPerimeterInput = (EditText) findViewById(R.id.edittext_babyheadperimeter_more);
        weightInput = (EditText) findViewById(R.id.edittext_babyweight_more);

        femaleRadio = (RadioButton) findViewById(R.id.radioFemale_more);
        maleRadio = (RadioButton) findViewById(R.id.radioMale_more);


        //Obtain the intent data
        Bundle extras = getIntent().getExtras();
        babyName = extras.getString("thename");
        nameText.setText(babyName);
        gender = extras.getInt("thegender");

        // 1 checks male and 2 checks female; any other value leaves the radios as the layout sets
        // them.
        if (gender == 1) {
            maleRadio.setChecked(true);
        }else if (gender == 2){
            femaleRadio.setChecked(true);
            maleRadio.setChecked(false);
        }


        //Create a DB to save data
        dbHelper =new WhoGrowthDatabaseHelper(getBaseContext());
        dataStore=new GrowthDatabase(getBaseContext());

        // An unsaved preference comes back as "", which matches neither branch, so the labels keep
        // their layout text.
        unitType = getUnitType();
        if (unitType.equals("metric")) {
            weightLabel.setText(getResources().getText(R.string.babyweight_text_metric));
            heightLabel.setText(getResources().getText(R.string.babyheight_text_metric));
            headLabel.setText(getResources().getText(R.string.babyheadperimeter_text_metric));
        } else if (unitType.equals("imperial")) {
            weightLabel.setText(getResources().getText(R.string.babyweight_text_imperial));
            heightLabel.setText(getResources().getText(R.string.babyheight_text_imperial));
            headLabel.setText(getResources().getText(R.string.babyheadperimeter_text_imperial));
        }

        //Buttons actions
        birthDateButton.setOnClickListener(new ColorResetClickListener(this));
        cancelButton.setOnClickListener(new StartDataClickListener(this));
        saveButton.setOnClickListener(new SaveDataClickListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addbar, menu);
        return true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Do something with the date chosen by the user

        String newMonthValue,newDayValue;

        // DatePicker months start at 0, so 1 is added for display; month and day are zero-padded
        // to keep the width that calculateAgeMonths relies on.
        if (month + 1 >= 10) {
            newMonthValue = Integer.valueOf(month+1).toString(); // Convertir a String
        } else {
            newMonthValue = "0" + (month+1);
        }

        if (day < 10) {
            newDayValue = "0" + day;
        } else {
            newDayValue = Integer.valueOf(day).toString(); // Convertir a String
        }

        birthDateText = (TextView)findViewById(R.id.textView_babydate_more);
        birthDateText.setText(year + " / " + newMonthValue + " / " + newDayValue); // Se muestra la fecha seleccionada en el layout
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.probarb:
                startActivity(new Intent(this, Information.class));
                handled = true;
                break;
            case R.id.medidadb:
                try {
                    String currentUnit = getUnitType();
                    //Dialog to choose the unit type
                    limitDialog = new Dialog(this, R.style.Theme_Dialog_Translucent);
                    limitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    limitDialog.setCancelable(false);
                    limitDialog.setContentView(R.layout.dialog_preference);
                    RadioButton metricRadio = (RadioButton) limitDialog.findViewById(R.id.radiobuttonmet_dialogpreference);
                    RadioButton imperialRadio = (RadioButton) limitDialog.findViewById(R.id.radiobuttonimperial_dialogpreference);
                    // The radio matching the stored unit is checked; with no stored unit, neither
                    // is.
                    if (currentUnit.equals("metric")) {
                        metricRadio.setChecked(true);
                    } else if (currentUnit.equals("imperial")) {
                        imperialRadio.setChecked(true);
                    }
                    ((Button) limitDialog.findViewById(R.id.button_alertdialogpreference))
                            .setOnClickListener(new UnitsDialogConfirmListener(this));
                    limitDialog.show();
                } catch (Exception e) {
                    System.out.println("Error con toast con fecha inferior");
                }
                handled = true;
                break;
            case R.id.closedataactivity:
                {
                    //Go back to the data screen of the baby
                    Intent intent = new Intent(this, DataActivity.class);
                    String name = nameText.getText().toString();
                    intent.putExtra("ELGENERO", gender);
                    intent.putExtra("ELNOMBRE", name);
                    startActivity(intent);
                    finish();
                    handled = true;
                    break;
                }
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // Obtain the unit type of user stored in sharedpreferences
 	* * * * *  * * * * * * * * * * * * * * * * * * * * * * * */
    public String getUnitType(){
        // Mode 0 is MODE_PRIVATE. "" is returned until a unit type has been saved under "type".
        String unitType = getSharedPreferences("units", MODE_PRIVATE)
                .getString("type", "");
        return unitType;
    }


    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // Calculate the age in months of the baby when first measure is done
 	* * * * *  * * * * * * * * * * * * * * * * * * * * * * * */
    public double calculateAgeMonths() {

        String birthdayString = birthDateText.getText().toString();
        int newYear = Integer.parseInt(birthdayString.substring(0,4));
        // The text is fixed-width "yyyy / MM / dd" as written by onDateSet, so the year, month and
        // day sit at offsets 0-4, 7-9 and 12-14; any other text, including no date picked yet,
        // makes parseInt throw.
        int newMonth = Integer.parseInt(birthdayString.substring(7,9))-1;
        int newDay = Integer.parseInt(birthdayString.substring(12,14));
        actualName=nameText.getText().toString();
        // getDateByName must return the same fixed-width format, or the substrings below read the
        // wrong digits.
        String first = dataStore.getDateByName(actualName);
        System.out.println("first" + first);

        int year =Integer.parseInt(first.substring(0,4));
        int month =Integer.parseInt(first.substring(7,9))-1;
        int day =Integer.parseInt(first.substring(12,14));

        //After, the dates are sent to determine the dataAge
        calendarB.set(newYear, newMonth, newDay);
        birthDate = calendarB.getTime();

        calendarA.set(year,month,day);
        measureDate = calendarA.getTime();
        // Days over 30.5, kept to two decimals: 100 days gives 3.28. If the picked date is before
        // the first stored date, -1 comes back and this gives -0.03.
        double months = ((double) dateDifference(measureDate, birthDate, 2)) / 30.5;
        double result =  Math.round(months * 100.0) / 100.0;
        return result;
    }

}
