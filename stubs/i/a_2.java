// Stand-in: a Room-generated shared statement of a DAO under the minified name the original build gave it (i.a_2),
// picked by kind. Kind 1 is the statistics DAO's (app.network.RequestBuilder) update of a user's upload time:
// parameter 1 the upload time, parameter 2 the user id.
package i;

public final class a_2 extends l_2 {
    public final Object owner;
    public final int kind;

    public a_2(Object owner, o2.h0_2 database, int kind) {
        super(database.database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            default:
                return "UPDATE `user` SET `upload_time` = ? WHERE `_id` = ?";
        }
    }
}
