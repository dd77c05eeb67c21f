// Stand-in for IndexableRecyclerView (not served by the registry): an item that names the text
// (getFieldIndexBy) by whose first letter IndexableLayout files it.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();
}
