package dao

import backup.BackupSuccessDao
import java.util.concurrent.Callable

/** A call on the backed-up recordings DAO; kind 4 forgets every recording backed up. */
class DaoAction(val dao: BackupSuccessDao, val kind: Int) : Callable<Int> {
    override fun call(): Int {
        val statement = dao.deleteAllQuery.acquire()
        try {
            return statement.executeUpdateDelete()
        } finally {
            dao.deleteAllQuery.release(statement)
        }
    }
}
