/*
 * Stand-in for DivKit's data tag (the app's copy names it tags.DataTag), which no registry here
 * serves: an id that tells one layout's data from another's; EMPTY is the tag of no data.
 */
package tags;

public final class DataTag {
    public static final DataTag EMPTY = new DataTag("");

    public final String id;

    public DataTag(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataTag && ((DataTag) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
