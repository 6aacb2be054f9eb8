// Stand-in for a font entry of AndroidX core's typeface code (its weight and italic flag). Called members only.
// Not in a package named `fonts`: a fonts/ folder on the test class path hides the Robolectric runtime's own fonts.
package typeface;

public class FontStyle {
    public int weight;
    public boolean italic;
}
