/*
 * Shows a results table for one child's measurements. onCreate reads height, weight, head size,
 * age and gender from the launching Intent, picks metric or imperial handling from the stored unit
 * setting, and works out BMI. For each measure it calls a WhoGrowthDatabaseHelper method chosen by
 * age range (exact, scaled or interpolated) to get a WHO-side and a CDC-side value, or stores a
 * fixed marker number when the measure or age is out of range. The eight values go to
 * lookupZScores in one fixed order, and the returned percentiles are written into the table and
 * coloured by band to match the spinner legend. The options menu's information item opens the
 * Information screen.
 */
package solridex.childgrowth;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * All the work happens once in onCreate; the fields carry the inputs, the intermediate WHO and CDC
 * results and the looked-up percentiles from the calculation stage to the display stage.
 */
public class CheckResultsActivity extends AppCompatActivity {

	private TextView heightHeader;
	private TextView weightHeader;
	private TextView headHeader;
	private TextView bmiHeader;
	private TextView ageHeader;
	/**
	 * Second row of header cells; each unit branch puts the same unit labels here as in the
	 * headers above.
	 */
	private TextView heightPercentileValue;
	private TextView weightPercentileValue;
	private TextView headPercentileValue;
	private TextView bmiPercentileValue;
	private TextView agePercentileValue;
	private TextView heightValue;
	private TextView weightValue;
	private TextView headValue;
	private TextView bmiValue;
	private TextView ageValue;
	/**
	 * WHO percentile cells; after lookupZScores each one gets a number, an extreme marker or '--',
	 * and a band colour.
	 */
	private TextView heightValueWho;
	private TextView weightValueWho;
	private TextView headValueWho;
	private TextView bmiValueWho;
	/**
	 * CDC percentile cells, filled and coloured the same way as the WHO ones from indexes 4 to 7
	 * of the lookup result.
	 */
	private TextView heightValueCdc;
	private TextView weightValueCdc;
	private TextView headValueCdc;
	private TextView bmiValueCdc;
	/**
	 * Code here only ever writes '--' into some of these cells (head and BMI), when that measure
	 * has no result for the age; the height and weight ones are looked up but never written.
	 */
	TextView heightValueWhoValuep;
	TextView weightValueWhoValuep;
	TextView bmiValueWhoValuep;
	TextView headValueWhoValuep;
	TextView heightValueCdcValuep;
	TextView weightValueCdcValuep;
	TextView bmiValueCdcValuep;
	TextView headValueCdcValuep;
	Spinner percentileSpinner;
	
	ArrayList<Double> heightSeries, weightSeries,headSeries,bmiSeries;
	public WhoGrowthDatabaseHelper whoCalculator;
	public WhoGrowthDatabaseHelper cdcCalculator;
	double age;
	String unitType;
    /**
     * Raw inputs are in the units chosen by the unit setting. The rounded copies keep two decimals
     * for display. weightKg, heightCm and headCm are set only in the imperial branch, so that the
     * helper calls get kilograms and centimetres.
     */
    private double height,roundedHeight,weight,roundedWeight,head,roundedHead,weightKg,heightCm,headCm;
    int gender;
    private double bmi,roundedBmi;
    /**
     * Results of the helper calls whose names end in Cdc, sent to lookupZScores at indexes 4 to 7;
     * an age that matches no branch leaves the field at 0.
     */
    private double heightZScore;
    private double weightZScore;
    private double headZScore;
    private double bmiZScore;
    /**
     * Result of the WHO head call, or a fixed marker when head is 0 or age is above 60; this is
     * slot 0 of the lookup array.
     */
    private double headPercentileRaw;
   
    /**
     * Percentiles returned by lookupZScores, one per array slot. -99 and 100 are shown as the '
     * <0.1 ' and ' >99.9 ' extremes, and some other fixed values are shown as ' -- '.
     */
    private int bmiCdcPercentile;
    private int headCdcPercentile;
    /**
     * WHO BMI result, slot 3 of the lookup array.
     */
    private double bmiPercentile;
    private int bmiWhoPercentile;
    private int headWhoPercentile;
    private int heightCdcPercentile;
   
    private int weightCdcPercentile;
    
    /**
     * WHO weight result, slot 2 of the lookup array.
     */
    private double weightPercentile;
    
    private int heightWhoPercentile;
    private int weightWhoPercentile;
   
    /**
     * WHO height result, slot 1 of the lookup array.
     */
    private double heightPercentile;
    /**
     * Reads the 'type' entry from the private 'units' preferences and returns an empty string if
     * it was never stored. In that case onCreate runs neither the metric nor the imperial branch,
     * and every result field stays 0 when it reaches lookupZScores.
     */
    public String getUnitType(){
        SharedPreferences myPreferences = getSharedPreferences("units", MODE_PRIVATE);
        return myPreferences.getString("type", "");
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_checkresults);
		
		// Every table cell is looked up once here, and the later steps write through these
		// references, so the layout must contain all these ids; findViewById returns null for an
		// id it cannot find.
		heightHeader = (TextView)findViewById(R.id.table_height_header);
		weightHeader = (TextView)findViewById(R.id.table_weight_header);
        headHeader = (TextView)findViewById(R.id.table_head_header);
        bmiHeader = (TextView)findViewById(R.id.table_bmi_header);
	    ageHeader = (TextView)findViewById(R.id.table_age_header);
	    heightPercentileValue = (TextView)findViewById(R.id.table_height_header_percentil_value);
        weightPercentileValue = (TextView)findViewById(R.id.table_weight_header_percentil_value);
        headPercentileValue = (TextView)findViewById(R.id.table_head_header_percentil_value);
        bmiPercentileValue = (TextView)findViewById(R.id.table_bmi_header_percentil_value);
        agePercentileValue = (TextView)findViewById(R.id.table_age_header_percentil_value);
        heightValue = (TextView)findViewById(R.id.table_height_value);
        weightValue = (TextView)findViewById(R.id.table_weight_value);
        headValue = (TextView)findViewById(R.id.table_head_value);
        bmiValue = (TextView)findViewById(R.id.table_bmi_value);
        ageValue = (TextView)findViewById(R.id.table_age_value);
        heightValueWho = (TextView)findViewById(R.id.table_height_value_who);
        weightValueWho = (TextView)findViewById(R.id.table_weight_value_who);
        headValueWho = (TextView)findViewById(R.id.table_head_value_who);
        bmiValueWho = (TextView)findViewById(R.id.table_bmi_value_who);
        heightValueCdc = (TextView)findViewById(R.id.table_height_value_cdc);
        weightValueCdc = (TextView)findViewById(R.id.table_weight_value_cdc);
        headValueCdc = (TextView)findViewById(R.id.table_head_value_cdc);
        bmiValueCdc = (TextView)findViewById(R.id.table_bmi_value_cdc);
        heightValueWhoValuep = (TextView)findViewById(R.id.table_height_value_who_valuep);
        
        heightValueCdcValuep = (TextView)findViewById(R.id.table_height_value_cdc_valuep);
        weightValueWhoValuep = (TextView)findViewById(R.id.table_weight_value_who_valuep);
        weightValueCdcValuep = (TextView)findViewById(R.id.table_weight_value_cdc_valuep);
        
        bmiValueWhoValuep = (TextView)findViewById(R.id.table_bmi_value_who_valuep);
        bmiValueCdcValuep = (TextView)findViewById(R.id.table_bmi_value_cdc_valuep);
        headValueWhoValuep = (TextView)findViewById(R.id.table_head_value_who_valuep);
        headValueCdcValuep = (TextView)findViewById(R.id.table_head_value_cdc_valuep);
        
        // Legend entries in ascending percentile order. Each drawable's colour name matches the
        // colour resource the band code below gives to values in that band. The ' 5' label is
        // padded to the two-character width of the others.
        List<PercentileLegendItem> legendItems = new ArrayList<PercentileLegendItem>(5);
        legendItems.add(new PercentileLegendItem(" 5", R.drawable.rectangle_cyan));
        legendItems.add(new PercentileLegendItem("25", R.drawable.rectangle_purple));
        legendItems.add(new PercentileLegendItem("50", R.drawable.rectangle_green));
        legendItems.add(new PercentileLegendItem("75", R.drawable.rectangle_blue));
        legendItems.add(new PercentileLegendItem("95", R.drawable.rectangle_orange));
        percentileSpinner = (Spinner)findViewById(R.id.spinner_percentil);
        // The spinner shows the legend through ImageTextSpinnerAdapter; its selection listener is
        // attached only at the very end of onCreate.
        percentileSpinner.setAdapter(new ImageTextSpinnerAdapter(CheckResultsActivity.this,
                legendItems));
      
        // getExtras returns null when the Intent carries no extras; the first getDouble on it then
        // throws inside the try below.
        Bundle bundle = getIntent().getExtras();
       
        // Any exception here is swallowed, so missing extras leave height, weight, head, age and
        // gender at 0. A single missing key also yields 0, because getDouble and getInt default to
        // it. A head of 0 later takes the '--' path.
        try{
           
            height = bundle.getDouble("myheight");
            weight = bundle.getDouble("myweight");
            head = bundle.getDouble("myhead");
            age = bundle.getDouble("myage");
            gender = bundle.getInt("mygender");
       
        }
        catch(Exception ne){
           
        }
       
        // Every helper call below, for WHO and CDC values alike, goes through whoCalculator.
        whoCalculator = new WhoGrowthDatabaseHelper(getBaseContext()); 
        cdcCalculator = new WhoGrowthDatabaseHelper(getBaseContext());
        unitType = getUnitType();
       
        bmiHeader.setText(R.string.rangelabel_bmi);
        ageHeader.setText(R.string.fragmentlist_age);
        // Double.toString prints the raw age, so an age of 18 appears as '18.0'.
        ageValue.setText(Double.valueOf(age).toString());
        
        // Metric branch: the height, weight and head values go to the helper unchanged, and height
        // is taken as centimetres, as the division by 100 in the BMI formula shows.
        if(unitType.equals("metric")){
    	
          	   heightHeader.setText(R.string.height_table_metric);
        	   weightHeader.setText(R.string.weight_table_metric);
        	   headHeader.setText(R.string.head_table_cm);
        	   heightPercentileValue.setText(R.string.height_table_metric);
               weightPercentileValue.setText(R.string.weight_table_metric);
               headPercentileValue.setText(R.string.head_table_cm);
    	   
    	    // BMI is kg divided by height in metres squared. For example, 10 kg at 75 cm gives 10
    	    // / 0.5625 = 17.777…, shown as 17.78.
    	    bmi = (weight)/((height/100)*(height/100));
    	    // Math.round(x * 100) / 100.0 keeps two decimals: 9.876 becomes 987.6, rounds to 988
    	    // and divides back to 9.88.
    	    roundedWeight =  (double) (Math.round( (weight+ 0) * 100.0) / 100.0);
    	    roundedHeight = (double) (Math.round((height + 0) * 100.0) / 100.0);
    	    // Rounds the same expression that bmi holds, so the shown BMI and the one passed to
    	    // the helper agree to two decimals.
    	    roundedBmi =  (double) (Math.round(((weight)/((height/100)*(height/100))) * 100.0) / 100.0);
           
    	    bmiValue.setText(Double.valueOf(roundedBmi).toString());
    	   
    	   //check value for head
    	    if(head == 0){
    	    	// With no head measurement, both head result fields get the fixed value 77 and the
    	    	// head cells show '--'; the CDC head block below assigns 77 again through its own
    	    	// head == 0 check.
    	    	headPercentileRaw = 77;
    	    	headZScore = 77;
    	    	headValue.setText("--");
    	    	headValueCdc.setText("--");
    	    }
    	    else{
    	    	headValue.setText(Double.valueOf(head).toString());
                // Rounded only for display; the helper calls below take the unrounded head.
                roundedHead =  (Math.round((head) * 100.0) / 100.0);
    	    	//head value zscore and percentile
    	    	if ((age == 0) || (age== 60)){
    	    		// WHO head age split: ages of exactly 0 or 60 use the direct lookup, ages
    	    		// strictly between them use interpolation, and above 60 a fixed marker
    	    		// replaces the result and the WHO head cells show '--'. A negative age matches
    	    		// no branch and leaves the field unchanged.
    	    		headPercentileRaw = whoCalculator.perimeterZScoreWho(age,gender, head);
    	    	}
    	    	else if(age>0 && age<60){
    	    		headPercentileRaw = whoCalculator.interpolatedPerimeterZScoreWho(age,gender, head);
    	    	}
    	    	else if(age>60){
    	    		headPercentileRaw = 44;
    	    		headValueWho.setText("--");
         		   headValueWhoValuep.setText("--");
    	    	}
    	    }
    	   
    	   //height-weight-bmi
    	    if((age == 0) || (age == 120)){
          	   // WHO height, weight and BMI share one range: exact lookups at ages 0 and 120 and
          	   // interpolated ones in between. Outside 0 to 120 all three fields stay 0.
          	   heightPercentile = whoCalculator.heightZScoreWho(age,gender, height);
          	   weightPercentile = whoCalculator.weightZScoreWho(age,gender, weight);
          	   bmiPercentile = whoCalculator.bmiZScoreWho(age,gender, bmi);
            }
          	   
             // This is a separate if rather than an else-if; the two ranges do not overlap, so at
             // most one of the two blocks runs.
             if(age>0 && age<120){
          	    heightPercentile = whoCalculator.interpolatedHeightZScoreWho(age,gender, height);
           	    weightPercentile = whoCalculator.interpolatedWeightZScoreWho(age,gender, weight);
           	    bmiPercentile = whoCalculator.interpolatedBmiZScoreWho(age,gender, bmi);
          	
                }
             
          	  //height and weight cdc
          	if((age == 0) || (age == 119.5)){
          		   // CDC height and weight split three ways: a direct lookup at 0 and at 119.5, a
          		   // scaled call for 0 < age < 0.5, and interpolation from 0.5 up to but not
          		   // including 119.5. For example, age 0.3 takes the scaled call and age 0.5 the
          		   // interpolated one.
          		   heightZScore = whoCalculator.heightZScoreCdc(age,gender, height);
          		   weightZScore = whoCalculator.weightZScoreCdc(age,gender, weight);
          		
            }
          	if(age>0 && age<0.5){
         		   heightZScore = whoCalculator.heightZScoreCdcScaled(age,gender, height);
         		   weightZScore = whoCalculator.weightZScoreCdcScaled(age,gender, weight);
         		
           }
          	else if(age>=0.5 && age<119.5){
          		
          		   heightZScore = whoCalculator.interpolatedHeightZScoreCdc(age,gender, height);
          		   weightZScore = whoCalculator.interpolatedWeightZScoreCdc(age,gender, weight);
          		
            }
          	
          //head Z-score CDC
          	if(head == 0){
          		// The marker 77 is tested again in the display code (headZScore == 77), which then
          		// shows the CDC head cell as ' -- ' whatever percentile came back.
          		headZScore= 77;
          		headValue.setText("--");
          		headValueWho.setText("--");
        		headValueCdc.setText("--");
          	}
          	else if((age == 0) || (age==36)){
          		// Direct CDC head lookups happen only at exactly 0 and 36; ages between 0 and 0.5
          		// use the scaled call.
          		headZScore= whoCalculator.perimeterZScoreCdc(age,gender, head);
          		
          	}
          	else if(age > 0 && age < 0.5){
          		headZScore= whoCalculator.perimeterZScoreCdcScaled(age,gender, head);
          		
          	}
          	else if(age >= 0.5 && age <= 35.5){
          		// The first true test wins, so an age of exactly 35.5 takes this interpolated call
          		// and never reaches the Third call below.
          		headZScore= whoCalculator.interpolatedPerimeterZScoreCdc(age,gender, head);
          		
          	}
          	else if((age >= 35.5) && (age < 36)){
      			// Ages above 35.5 up to but not including 36 use the dedicated "Third" call.
      			headZScore = whoCalculator.perimeterZScoreCdcThird(age,gender, head);
          	
          }

          	else if(age > 36){
          		// A fixed marker is stored for ages past 36, and no helper call is made.
          		headZScore = 33;
          		headValueCdc.setText("--");

          	}
          	// CDC BMI starts at 24: scaled from 24 to under 24.5, interpolated from 24.5 to under
          	// 119.5, and direct at exactly 119.5. Below 24 it gets a marker and '--' cells. Ages
          	// above 119.5 or below 0 leave bmiZScore at 0.
          	if(age >= 24 && age<24.5){
          		bmiZScore = whoCalculator.bmiZScoreCdcScaled(age,gender, bmi);
        		   
          	}
          	else if(age >= 24.5 && age<119.5){
        		   bmiZScore = whoCalculator.interpolatedBmiZScoreCdc(age,gender, bmi);
        		   
          	}
          	else if(age == 119.5){
        		   bmiZScore = whoCalculator.bmiZScoreCdc(age,gender, bmi);
        		
          	}
          	else if(age >= 0 && age <24){
          		// This '--' does not survive the colour chain later, which can overwrite it with a
          		// percentile; the age check after that chain writes ' -- ' again.
          		bmiZScore = 200;
          		bmiValueCdc.setText("--");
          		bmiValueCdcValuep.setText("--");
          	}
    	    
          	// These run last in the branch, so they replace any earlier text in the four
          	// measurement cells with the two-decimal values; a head of 0 stays "--".
          	heightValue.setText(Double.valueOf(roundedHeight).toString());
     	    weightValue.setText(Double.valueOf(roundedWeight).toString());
     	    bmiValue.setText(Double.valueOf(roundedBmi).toString());
     	    headValue.setText(head == 0 ? "--" : Double.valueOf(roundedHead).toString());
      	}
        // Imperial branch: inputs are taken as pounds and inches and converted to kilograms and
        // centimetres for the height, weight and head helper calls. The displayed values stay in
        // the entered units.
        if(unitType.equals("imperial")){
        	// BMI here is 703 × lb / in², the imperial form of kg/m². For example, 22 lb at 30 in
        	// gives 15466 / 900 = 17.18 after rounding.
        	roundedBmi =  (double) (Math.round(((weight * 703)/((height*height))) * 100.0) / 100.0);
     	    bmi = ((weight * 703)/((height*height)));
     	    // Divides by 2.2046 pounds per kilogram, so 22 lb becomes about 9.98 kg.
     	    weightKg = weight/2.2046;
     	    roundedWeight =  (double) (Math.round((weight+ 0) * 100.0) / 100.0);
     	    // Divides by 0.3937 inches per centimetre, so 30 in becomes about 76.2 cm; headCm uses
     	    // the same factor.
     	    heightCm = height /0.3937;
     	    roundedHeight = (double) (Math.round((height + 0) * 100.0) / 100.0);
     	    headCm = head /0.3937;
     	    roundedHead =  (double) (Math.round((head + 0) * 100.0) / 100.0);
     	    
     	   // Shows the unrounded BMI for now; the rounded value replaces it at the end of the
     	   // branch.
     	   bmiValue.setText(Double.valueOf(bmi).toString());
    	   
    	    heightHeader.setText(R.string.height_table_imperial);
    	    weightHeader.setText(R.string.weight_table_imperial);
    	    headHeader.setText(R.string.head_table_imperial);
    	    heightPercentileValue.setText(R.string.height_table_imperial);
            weightPercentileValue.setText(R.string.weight_table_imperial);
            headPercentileValue.setText(R.string.head_table_imperial);
           
    	    // This check only sets the head cells; the next head == 0 check decides the WHO head
    	    // result.
    	    if(head == 0){
       		   headValue.setText("--");
       		   headValueWho.setText("--");
       		   headValueCdc.setText("--");
       	   }
       	   else{
       		   
       		   // The raw entered head is shown here and is replaced by its rounded copy at the end
       		   // of the branch.
       		   headValue.setText(Double.valueOf(head).toString());
       	   }
    	    
    	    if(head == 0){
    	    	headPercentileRaw = 77;
    	    }
    	    else{
    	
    	    	//head Z-score WHO
    	    	if((age == 0 )||(age== 60)){
    	    		// Same age split as the metric WHO head block, but it is fed the converted
    	    		// headCm.
    	    		headPercentileRaw = whoCalculator.perimeterZScoreWho(age,gender, headCm);
    	    	}
    	    	else if(age>0 && age<60){
    	    	    headPercentileRaw = whoCalculator.interpolatedPerimeterZScoreWho(age,gender, headCm);
    	    	}
    	    	else if(age > 60){
    	    		headPercentileRaw = 44;
    	    		headValueWho.setText("--");
         		   headValueWhoValuep.setText("--");
    	    	}
    	    }
            
        	  //height-weight-bmi WHO
    	    if((age == 0) || (age == 120)){
          	   // Same WHO ranges as the metric branch, using the converted height and weight. bmi
          	   // is passed as computed, since the 703 formula already yields kg/m².
          	   heightPercentile = whoCalculator.heightZScoreWho(age,gender, heightCm);
          	   weightPercentile = whoCalculator.weightZScoreWho(age,gender, weightKg);
          	   bmiPercentile = whoCalculator.bmiZScoreWho(age,gender, bmi);
            }
          	   
             if(age>0 && age<120){
          	    heightPercentile = whoCalculator.interpolatedHeightZScoreWho(age,gender, heightCm);
           	    weightPercentile = whoCalculator.interpolatedWeightZScoreWho(age,gender, weightKg);
           	    bmiPercentile = whoCalculator.interpolatedBmiZScoreWho(age,gender, bmi);
          	
                }
             
          	  //height and weight cdc
          	if((age == 0) || (age == 119.5)){
          		   // CDC height and weight follow the metric branch's age split, using the
          		   // converted inputs.
          		   heightZScore = whoCalculator.heightZScoreCdc(age,gender, heightCm);
          		   weightZScore = whoCalculator.weightZScoreCdc(age,gender, weightKg);
          		
            }
          	if(age>0 && age<0.5){
         		   heightZScore = whoCalculator.heightZScoreCdcScaled(age,gender, heightCm);
         		   weightZScore = whoCalculator.weightZScoreCdcScaled(age,gender, weightKg);
         		
           }
          	else if(age>=0.5 && age<119.5){
          		
          		   heightZScore = whoCalculator.interpolatedHeightZScoreCdc(age,gender, heightCm);
          		   weightZScore = whoCalculator.interpolatedWeightZScoreCdc(age,gender, weightKg);
          		
            }
          	
        	//head Z-score CDC
          	if(head == 0){
          		// Same marker as in the metric branch; headZScore == 77 later forces the CDC head
          		// cell to ' -- '.
          		headZScore= 77;
          		headValueWho.setText("--");
          		headValueCdc.setText("--");
          		headValue.setText("--");
          	}
          	else if(head != 0){
          	
          	// Nested CDC head chain with the metric age split, using headCm; here ages above 36
          	// also blank the second CDC head cell.
          	if((age == 0) || (age==36)){
              		headZScore= whoCalculator.perimeterZScoreCdc(age,gender, headCm);
              		
              	}
              	else if(age > 0 && age < 0.5){
              		headZScore= whoCalculator.perimeterZScoreCdcScaled(age,gender, headCm);
              		
              	}
              	else if(age >= 0.5 && age <= 35.5){
          		headZScore= whoCalculator.interpolatedPerimeterZScoreCdc(age,gender, headCm);
          		
          	}
              	else if((age >= 35.5) && (age < 36)){
          			headZScore = whoCalculator.perimeterZScoreCdcThird(age,gender, headCm);
              	
              }

              	else if(age > 36){
              		headZScore = 33;
              		headValueCdc.setText("--");

              		headValueCdcValuep.setText("--");
              	}
          }
          	
          	// CDC BMI ranges match the metric branch; bmi comes from the 703 formula, not from the
          	// converted kilograms and centimetres.
          	if(age >= 24 && age<24.5){
          		bmiZScore = whoCalculator.bmiZScoreCdcScaled(age,gender, bmi);
        		   
          	}
          	else if(age >= 24.5 && age<119.5){
        		   bmiZScore = whoCalculator.interpolatedBmiZScoreCdc(age,gender, bmi);
        		   
          	}
          	else if(age == 119.5){
        		   bmiZScore = whoCalculator.bmiZScoreCdc(age,gender, bmi);
        		
          	}
          	else if(age >= 0 && age <24){
          		bmiZScore = 200;
          		bmiValueCdc.setText("--");
          		bmiValueCdcValuep.setText("--");
          	}
    	    
    	    // Final display values in the entered units; they overwrite the raw head and the
    	    // unrounded BMI written earlier in this branch.
    	    heightValue.setText(Double.valueOf(roundedHeight).toString());
     	    weightValue.setText(Double.valueOf(roundedWeight).toString());
     	    bmiValue.setText(Double.valueOf(roundedBmi).toString());
     	    headValue.setText(head == 0 ? "--" : Double.valueOf(roundedHead).toString());
         }
        
        //lookup zscores
        double zscoreListWho[] = { headPercentileRaw, heightPercentile,weightPercentile,bmiPercentile, heightZScore,weightZScore,headZScore,bmiZScore };
    	
        // Each of the eight elements is cast to Integer, so the returned list must hold at least
        // eight Integer entries in this order; otherwise the get or the cast throws.
        ArrayList percentileList = whoCalculator.lookupZScores(zscoreListWho);
    	headWhoPercentile = (Integer) percentileList.get(0);
    	heightWhoPercentile = (Integer) percentileList.get(1);
    	weightWhoPercentile = (Integer) percentileList.get(2);
    	bmiWhoPercentile =(Integer) percentileList.get(3);
    	heightCdcPercentile = (Integer) percentileList.get(4);
    	weightCdcPercentile = (Integer) percentileList.get(5);
    	headCdcPercentile = (Integer) percentileList.get(6);
    	bmiCdcPercentile = (Integer) percentileList.get(7);
        
        	   // These colour bands apply to every cell below: -98 to 5 cyan, 6 to 25 purple, 26
        	   // to 74 green, 75 to 94 blue and 95 to 99 orange. -99 shows ' <0.1 ' and 100 shows
        	   // ' >99.9 ', both in red. Any other value matches no branch and leaves the cell's
        	   // text and colour as they were. For example, 74 is green and 75 is blue.
        	   if(heightWhoPercentile <= 5 && heightWhoPercentile > -99){
          		   heightValueWho.setText((Integer.valueOf(heightWhoPercentile).toString()));
              	   heightValueWho.setTextColor(getResources().getColor(R.color.cyancolor));
          	   }
          	   else if(heightWhoPercentile > 5 && heightWhoPercentile <= 25){
          		 
          		   heightValueWho.setText(Integer.valueOf(heightWhoPercentile).toString());
          		   heightValueWho.setTextColor(getResources().getColor(R.color.purplecolor));
          	   }
          	   else if(heightWhoPercentile > 25 && heightWhoPercentile <75){
          		   heightValueWho.setText(Integer.valueOf(heightWhoPercentile).toString());
          		   heightValueWho.setTextColor(getResources().getColor(R.color.mygreencolor));
          	   }
          	   else if(heightWhoPercentile >=75 && heightWhoPercentile <95){
          		   heightValueWho.setText(Integer.valueOf(heightWhoPercentile).toString());
          		   heightValueWho.setTextColor(getResources().getColor(R.color.bluecolor));
          	   }
          	   else if(heightWhoPercentile >=95 && heightWhoPercentile <100){
          		   heightValueWho.setText(Integer.valueOf(heightWhoPercentile).toString());
          		   heightValueWho.setTextColor(getResources().getColor(R.color.orangecolor));
          	   }
          	   else if(heightWhoPercentile == -99){
          		   heightValueWho.setText(" <0.1 ");
          		   heightValueWho.setTextColor(getResources().getColor(R.color.redcolor));
          	   }
          	   else if(heightWhoPercentile == 100){
          		   heightValueWho.setText(" >99.9 ");
          		   heightValueWho.setTextColor(getResources().getColor(R.color.redcolor));
          	   }
        	   
       	   // CDC height from slot 4, with the same bands.
       	   if(heightCdcPercentile <= 5 && heightCdcPercentile > -99){
         		   heightValueCdc.setText((Integer.valueOf(heightCdcPercentile).toString()));
             	   heightValueCdc.setTextColor(getResources().getColor(R.color.cyancolor));
         	   }
         	   else if(heightCdcPercentile > 5 && heightCdcPercentile <= 25){
         		   heightValueCdc.setText(Integer.valueOf(heightCdcPercentile).toString());
         		   heightValueCdc.setTextColor(getResources().getColor(R.color.purplecolor));
         	   }
         	   else if(heightCdcPercentile > 25 && heightCdcPercentile <75){
         		   heightValueCdc.setText(Integer.valueOf(heightCdcPercentile).toString());
         		   heightValueCdc.setTextColor(getResources().getColor(R.color.mygreencolor));
         	   }
         	   else if(heightCdcPercentile >= 75 && heightCdcPercentile <95 ) {
         		   heightValueCdc.setText(Integer.valueOf(heightCdcPercentile).toString());
         		   heightValueCdc.setTextColor(getResources().getColor(R.color.bluecolor));
         	   }
         	   else if(heightCdcPercentile >= 95 && heightCdcPercentile <100) {
            		   heightValueCdc.setText(Integer.valueOf(heightCdcPercentile).toString());
            		   heightValueCdc.setTextColor(getResources().getColor(R.color.orangecolor));
            	   }
         	   else if(heightCdcPercentile == -99){
           		   heightValueCdc.setText(" <0.1 ");
           		   heightValueCdc.setTextColor(getResources().getColor(R.color.redcolor));
           	   }
           	   else if(heightCdcPercentile == 100){
           		   heightValueCdc.setText(" >99.9 ");
           		   heightValueCdc.setTextColor(getResources().getColor(R.color.redcolor));
           	   }
          	   
       	   // WHO weight from slot 2, with the same bands.
       	   if(weightWhoPercentile <= 5 && weightWhoPercentile > -99){
         		   weightValueWho.setText((Integer.valueOf(weightWhoPercentile).toString()));
             	   weightValueWho.setTextColor(getResources().getColor(R.color.cyancolor));
         	   }
         	   else if(weightWhoPercentile > 5 && weightWhoPercentile <= 25){
         		 
         		   weightValueWho.setText(Integer.valueOf(weightWhoPercentile).toString());
         		   weightValueWho.setTextColor(getResources().getColor(R.color.purplecolor));
         	   }
         	   else if(weightWhoPercentile > 25 && weightWhoPercentile <75){
         		   weightValueWho.setText(Integer.valueOf(weightWhoPercentile).toString());
         		   weightValueWho.setTextColor(getResources().getColor(R.color.mygreencolor));
         	   }
         	   else if(weightWhoPercentile >= 75 && weightWhoPercentile <95){
         		   weightValueWho.setText(Integer.valueOf(weightWhoPercentile).toString());
         		   weightValueWho.setTextColor(getResources().getColor(R.color.bluecolor));
         	   }
         	   else if(weightWhoPercentile >= 95 && weightWhoPercentile <100){
         		   weightValueWho.setText(Integer.valueOf(weightWhoPercentile).toString());
         		   weightValueWho.setTextColor(getResources().getColor(R.color.orangecolor));
         	   }
         	   else if(weightWhoPercentile == -99){
            		   weightValueWho.setText(" <0.1 ");
            		   weightValueWho.setTextColor(getResources().getColor(R.color.redcolor));
            	   }
            	   else if(weightWhoPercentile == 100){
            		   weightValueWho.setText(" >99.9 ");
            		   weightValueWho.setTextColor(getResources().getColor(R.color.redcolor));
            	   }
         	  
       	  // CDC weight from slot 5, with the same bands.
       	  if(weightCdcPercentile <= 5 && weightCdcPercentile > -99){
         		   weightValueCdc.setText((Integer.valueOf(weightCdcPercentile).toString()));
             	   weightValueCdc.setTextColor(getResources().getColor(R.color.cyancolor));
         	   }
         	   else if(weightCdcPercentile > 5 && weightCdcPercentile <= 25){
         		   weightValueCdc.setText(Integer.valueOf(weightCdcPercentile).toString());
         		   weightValueCdc.setTextColor(getResources().getColor(R.color.purplecolor));
         	   }
         	   else if(weightCdcPercentile > 25 && weightCdcPercentile <75){
         		   weightValueCdc.setText(Integer.valueOf(weightCdcPercentile).toString());
         		   weightValueCdc.setTextColor(getResources().getColor(R.color.mygreencolor));
         	   }
         	   else if(weightCdcPercentile >= 75 && weightCdcPercentile <95){
         		   weightValueCdc.setText(Integer.valueOf(weightCdcPercentile).toString());
         		   weightValueCdc.setTextColor(getResources().getColor(R.color.bluecolor));
         	   }
         	   else if(weightCdcPercentile >= 95 && weightCdcPercentile <100){
            		   weightValueCdc.setText(Integer.valueOf(weightCdcPercentile).toString());
            		   weightValueCdc.setTextColor(getResources().getColor(R.color.orangecolor));
            	   }
            	 
         	   else if(weightCdcPercentile == -99){
        		   weightValueCdc.setText(" <0.1 ");
        		   weightValueCdc.setTextColor(getResources().getColor(R.color.redcolor));
        	   }
        	   else if(weightCdcPercentile == 100){
        		   weightValueCdc.setText(" >99.9 ");
        		   weightValueCdc.setTextColor(getResources().getColor(R.color.redcolor));
        	   }
          	   
       	  // WHO BMI from slot 3, with the same bands.
       	  if(bmiWhoPercentile <= 5 && bmiWhoPercentile > -99){
         		   bmiValueWho.setText((Integer.valueOf(bmiWhoPercentile).toString()));
             	   bmiValueWho.setTextColor(getResources().getColor(R.color.cyancolor));
         	   }
         	   else if(bmiWhoPercentile > 5 && bmiWhoPercentile <= 25){
         		 
         		   bmiValueWho.setText(Integer.valueOf(bmiWhoPercentile).toString());
         		   bmiValueWho.setTextColor(getResources().getColor(R.color.purplecolor));
         	   }
         	   else if(bmiWhoPercentile > 25 && bmiWhoPercentile <75){
         		   bmiValueWho.setText(Integer.valueOf(bmiWhoPercentile).toString());
         		   bmiValueWho.setTextColor(getResources().getColor(R.color.mygreencolor));
         	   }
         	   else if(bmiWhoPercentile >= 75 && bmiWhoPercentile <95){
         		   bmiValueWho.setText(Integer.valueOf(bmiWhoPercentile).toString());
         		   bmiValueWho.setTextColor(getResources().getColor(R.color.bluecolor));
         	   }
         	   else if(bmiWhoPercentile >= 95 && bmiWhoPercentile <100){
         		   bmiValueWho.setText(Integer.valueOf(bmiWhoPercentile).toString());
         		   bmiValueWho.setTextColor(getResources().getColor(R.color.orangecolor));
         	   }
         	   else if(bmiWhoPercentile == -99){
            		   bmiValueWho.setText(" <0.1 ");
            		   bmiValueWho.setTextColor(getResources().getColor(R.color.redcolor));
            	   }
            	   else if(bmiWhoPercentile == 100){
            		   bmiValueWho.setText(" >99.9 ");
            		   bmiValueWho.setTextColor(getResources().getColor(R.color.redcolor));
            	   }
         	  
       	  // CDC BMI leaves 0 out of the cyan band. Both 0 and 222 show ' -- ' and keep the cell's
       	  // previous colour.
       	  if(bmiCdcPercentile <= 5 && bmiCdcPercentile > -99 &&  bmiCdcPercentile !=0){
         		   bmiValueCdc.setText((Integer.valueOf(bmiCdcPercentile).toString()));
             	   bmiValueCdc.setTextColor(getResources().getColor(R.color.cyancolor));
         	   }
         	   else if(bmiCdcPercentile > 5 && bmiCdcPercentile <= 25){
         		   bmiValueCdc.setText(Integer.valueOf(bmiCdcPercentile).toString());
         		   bmiValueCdc.setTextColor(getResources().getColor(R.color.purplecolor));
         	   }
         	   else if(bmiCdcPercentile > 25 && bmiCdcPercentile <75){
         		   bmiValueCdc.setText(Integer.valueOf(bmiCdcPercentile).toString());
         		   bmiValueCdc.setTextColor(getResources().getColor(R.color.mygreencolor));
         	   }
         	   else if(bmiCdcPercentile >= 75 && bmiCdcPercentile <95){
         		   bmiValueCdc.setText(Integer.valueOf(bmiCdcPercentile).toString());
         		   bmiValueCdc.setTextColor(getResources().getColor(R.color.bluecolor));
         	   }
         	   else if(bmiCdcPercentile >= 95 && bmiCdcPercentile <100){
         		   bmiValueCdc.setText(Integer.valueOf(bmiCdcPercentile).toString());
         		   bmiValueCdc.setTextColor(getResources().getColor(R.color.orangecolor));
         	   }
         	   else if(bmiCdcPercentile == 222){
        		   bmiValueCdc.setText(" -- ");
    		   }
         	   else if(bmiCdcPercentile == -99){
            		   bmiValueCdc.setText(" <0.1 ");
            		   bmiValueCdc.setTextColor(getResources().getColor(R.color.redcolor));
            	   }
            	   else if(bmiCdcPercentile == 100){
            		   bmiValueCdc.setText(" >99.9 ");
            		   bmiValueCdc.setTextColor(getResources().getColor(R.color.redcolor));
            	   }
        	   else if(bmiCdcPercentile == 0 ){
         		   bmiValueCdc.setText(" -- ");

         	   }
        	   // This runs after the colour chain, so below 24 months both Cdc BMI cells always
        	   // read " -- " whatever percentile was found.
        	   if((age >=0) && (age < 24) ){
         		   bmiValueCdc.setText(" -- ");
         		   bmiValueCdcValuep.setText(" -- ");
         	   }
        	  
           // A WHO head percentile of 0 blanks both the WHO and the CDC head cells; the CDC chain
           // below can still overwrite the CDC cell if its own percentile falls in a band.
           if(headWhoPercentile == 0){
         		   headValueWho.setText(" -- ");
         		  
         		   headValueCdc.setText("--");
         		  
         	   }
         	   else if(headWhoPercentile <= 5  && headWhoPercentile > -99){
         		   headValueWho.setText((Integer.valueOf(headWhoPercentile).toString()));
         		   headValueWho.setTextColor(getResources().getColor(R.color.cyancolor));
         	   }
         	   else if(headWhoPercentile > 5 && headWhoPercentile <= 25){
         		   headValueWho.setText(Integer.valueOf(headWhoPercentile).toString());
         		   headValueWho.setTextColor(getResources().getColor(R.color.purplecolor));
         	   }
         	   else if(headWhoPercentile > 25 && headWhoPercentile <75){
         		   headValueWho.setText(Integer.valueOf(headWhoPercentile).toString());
         		   headValueWho.setTextColor(getResources().getColor(R.color.mygreencolor));
         	   }
         	   else if(headWhoPercentile >= 75 && headWhoPercentile <95){
         		   headValueWho.setText(Integer.valueOf(headWhoPercentile).toString());
         		   headValueWho.setTextColor(getResources().getColor(R.color.bluecolor));
         	   }
         	   else if(headWhoPercentile >= 95 && headWhoPercentile <100){
         		   headValueWho.setText(Integer.valueOf(headWhoPercentile).toString());
         		   headValueWho.setTextColor(getResources().getColor(R.color.orangecolor));
         	   }
         	   else if(headWhoPercentile == -99){
        		   headValueWho.setText(" <0.1 ");
        		   headValueWho.setTextColor(getResources().getColor(R.color.redcolor));
        	   }
        	   else if(headWhoPercentile == 100){
        		   headValueWho.setText(" >99.9 ");
        		   headValueWho.setTextColor(getResources().getColor(R.color.redcolor));
        	   }
        	   else if(headWhoPercentile == 444){
        		   headValueWho.setText(" -- ");
        	   }
        	   
          	   // headZScore == 77 is tested on the raw helper field, not on the percentile, so a
          	   // missing head blanks this cell whatever lookupZScores returned for slot 6; 111
          	   // also shows as ' -- '.
          	   if(headCdcPercentile == 0 || headZScore == 77){
            		   headValueCdc.setText(" -- ");
            		 
            	   }
            	   else if(headCdcPercentile <= 5  && headCdcPercentile > -99){
            		   headValueCdc.setText((Integer.valueOf(headCdcPercentile).toString()));
                	   headValueCdc.setTextColor(getResources().getColor(R.color.cyancolor));
            	   }
            	   else if(headCdcPercentile > 5 && headCdcPercentile <= 25){
            		   headValueCdc.setText(Integer.valueOf(headCdcPercentile).toString());
            		   headValueCdc.setTextColor(getResources().getColor(R.color.purplecolor));
            	   }
            	   else if(headCdcPercentile > 25 && headCdcPercentile <75){
            		   headValueCdc.setText(Integer.valueOf(headCdcPercentile).toString());
            		   headValueCdc.setTextColor(getResources().getColor(R.color.mygreencolor));
            	   }
            	   else if(headCdcPercentile >= 75 && headCdcPercentile <95){
            		   headValueCdc.setText(Integer.valueOf(headCdcPercentile).toString());
            		   headValueCdc.setTextColor(getResources().getColor(R.color.bluecolor));
            	   }
            	   else if(headCdcPercentile >= 95 && headCdcPercentile <100){
            		   headValueCdc.setText(Integer.valueOf(headCdcPercentile).toString());
            		   headValueCdc.setTextColor(getResources().getColor(R.color.orangecolor));
            	   }
            	   else if(headCdcPercentile == -99){
      		   headValueCdc.setText(" <0.1 ");
      		   headValueCdc.setTextColor(getResources().getColor(R.color.redcolor));
      	   }
      	   else if(headCdcPercentile == 100){
      		   headValueCdc.setText(" >99.9 ");
      		   headValueCdc.setTextColor(getResources().getColor(R.color.redcolor));
      	   }
            	   else if(headCdcPercentile == 111){
            		   headValueCdc.setText(" -- ");
            		  
                	   }
         	  
       	  // Attached only after all cells are filled; the listener receives this activity.
       	  percentileSpinner.setOnItemSelectedListener(new CheckResultsItemListener(this));
	    
}
	   
	/**
	 * Inflates the childlistbar menu resource into the options menu; returning true lets the menu
	 * be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		    
		        MenuInflater menuInflater = getMenuInflater();
		        menuInflater.inflate(R.menu.childlistbar, menu);
		        return true;
		   }
	
	/**
	 * The information item starts the Information activity and reports the selection as handled;
	 * any other id goes to the superclass, whose result is returned unchanged.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		    boolean useMenuResult;
		    switch(menuItem.getItemId()) {
			        case R.id.childlistbar_information:
			            Intent intent = new Intent(CheckResultsActivity.this, Information.class);
			            startActivity(intent);	
			            useMenuResult =true;
			            break;
		           
		            default:
		            useMenuResult = super.onOptionsItemSelected(menuItem);
		            break;
		    }
		    return useMenuResult;
		}
		

	}
