package app.bmi

/** Body mass index from weight and height. */
interface BmiCalculator {
    /**
     * Standard BMI is weight over height squared, e.g. 70 kg and 1.75 m give about 22.9.
     */
    fun calculateBmi(weight: Double, height: Double): Double
}
