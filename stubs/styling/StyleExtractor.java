// Stand-in for a private piece of AndroidX core's typeface code (TypefaceCompat's style extractor): reads the
// weight and italic flag of a font entry. Called members only.
package styling;

public interface StyleExtractor {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
