/*
 * Runs DaoAction with 4 through o2.j_2.b twice, fetching the item DAO again each time, then posts
 * a RefreshEvent through wg.d_2.b().
 */
package app.backup.ui

import dao.DaoAction
import database.DatabaseHolder
import events.RefreshEvent

suspend fun syncRepeatCoroutine() {
    val itemDao = DatabaseHolder.instance.itemDao()
    o2.j_2.b(itemDao.db as o2.h0_2, DaoAction(itemDao, 4))
    val itemDaoAgain = DatabaseHolder.instance.itemDao()
    o2.j_2.b(itemDaoAgain.db as o2.h0_2, DaoAction(itemDaoAgain, 4))
    wg.d_2.b().e(RefreshEvent())
}
