// Stand-in for Room's entity insertion adapter under the name the original build gave it.
package room;

public interface InsertAdapter {
    void insert(Object entity);
}
