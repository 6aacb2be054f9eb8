// Stand-in for a font entry of AndroidX core's typeface code (its weight and italic flag). Called members only.
package fonts;

public class FontStyle {
    public int weight;
    public boolean italic;
}
