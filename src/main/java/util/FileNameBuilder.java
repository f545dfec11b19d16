package util;

/**
 * Builds the name of a puzzle's saved file: the puzzle id, an underscore and the suffix.
 */
public final class FileNameBuilder {
    private FileNameBuilder() {}

    public static String build(StringBuilder builder, String puzzleId, String suffix) {
        return builder.append(puzzleId).append('_').append(suffix).toString();
    }
}
