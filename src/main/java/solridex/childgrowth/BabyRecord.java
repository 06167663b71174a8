/*
 * Holds one child's record as values fixed at construction, with getters and no setters. The
 * four-argument constructor builds a list entry, and the longer ones add every measurement and
 * percentile. The sixteen-argument constructor chains to the list-entry one and then fills the
 * measures. The seventeen-argument one chains to the sixteen-argument one and then sets the date,
 * so the measurement fields are assigned in one place.
 */
package solridex.childgrowth;

/**
 * One row of GrowthDatabase's "results" table. A child's list entry (getBabies) holds only the
 * gender, name, birth date and id; a measurement holds its age, values and percentile codes. The
 * plain percentile getters give the WHO codes, the ...Cdc ones the CDC codes.
 */
class BabyRecord {
	/**
	 * A list entry leaves these at 0.0, and GrowthChartFragment.draw reads a 0 measure as not
	 * measured and plots no point for it.
	 */
	private double age, height, weight, bmi, perimeter;
	private int heightPercentile, weightPercentile, bmiPercentile, perimeterPercentile;
	private int heightPercentileCdc, weightPercentileCdc, bmiPercentileCdc, perimeterPercentileCdc;
	private int gender, id;
	private String date, name;

	/**
	 * Every age, measure and percentile field keeps its default of 0 here; only the four identity
	 * fields are set.
	 */
	BabyRecord(int gender, String name, String date, int id) {
		this.gender = gender;
		this.name = name;
		this.date = date;
		this.id = id;
	}

	BabyRecord(double age, double height, int heightPercentile, double weight, int weightPercentile,
			double bmi, int bmiPercentile, double perimeter, int perimeterPercentile,
			int heightPercentileCdc, int weightPercentileCdc, int bmiPercentileCdc,
			int perimeterPercentileCdc, int gender, int id, String date, String name) {
		// Delegates to the constructor without a date, because that one passes a null date down
		// the chain; the date is then set afterwards.
		this(age, height, heightPercentile, weight, weightPercentile, bmi, bmiPercentile, perimeter,
				perimeterPercentile, heightPercentileCdc, weightPercentileCdc, bmiPercentileCdc,
				perimeterPercentileCdc, gender, id, name);
		this.date = date;
	}

	BabyRecord(double age, double height, int heightPercentile, double weight, int weightPercentile,
			double bmi, int bmiPercentile, double perimeter, int perimeterPercentile,
			int heightPercentileCdc, int weightPercentileCdc, int bmiPercentileCdc,
			int perimeterPercentileCdc, int gender, int id, String name) {
		// The date stays null after this call; only the seventeen-argument constructor overwrites
		// it.
		this(gender, name, null, id);
		this.age = age;
		this.height = height;
		this.heightPercentile = heightPercentile;
		this.weight = weight;
		this.weightPercentile = weightPercentile;
		this.bmi = bmi;
		this.bmiPercentile = bmiPercentile;
		this.perimeter = perimeter;
		this.perimeterPercentile = perimeterPercentile;
		this.heightPercentileCdc = heightPercentileCdc;
		this.weightPercentileCdc = weightPercentileCdc;
		this.bmiPercentileCdc = bmiPercentileCdc;
		this.perimeterPercentileCdc = perimeterPercentileCdc;
	}

	String getName() { return name; }
	String getDate() { return date; }
	int getGender() { return gender; }
	int getId() { return id; }
	double getAge() { return age; }
	double getHeight() { return height; }
	double getWeight() { return weight; }
	double getBmi() { return bmi; }
	double getPerimeter() { return perimeter; }
	int getHeightPercentile() { return heightPercentile; }
	int getHeightPercentileCdc() { return heightPercentileCdc; }
	int getWeightPercentile() { return weightPercentile; }
	int getWeightPercentileCdc() { return weightPercentileCdc; }
	int getBmiPercentile() { return bmiPercentile; }
	int getBmiPercentileCdc() { return bmiPercentileCdc; }
	int getPerimeterPercentile() { return perimeterPercentile; }
	int getPerimeterPercentileCdc() { return perimeterPercentileCdc; }
}
