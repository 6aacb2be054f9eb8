// Stand-in: the part of Room's entity insertion / deletion adapters a DAO calls, under the minified name the original
// build gave it (app.main.m_2): a = acquire the adapter's statement, q = bind an entity into it, n = release it.
package app.main;

import db.sqlite.h_2;

public interface m_2 {
    h_2 a();

    void q(h_2 statement, Object entity);

    void n(h_2 statement);
}
