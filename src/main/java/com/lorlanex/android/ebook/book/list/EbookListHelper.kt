/*
 * Stores server ebook lists in the local database and updates single saved rows. For each
 * resource, saveEbooks looks for a row with the same goods id, schedule type, object id and
 * current user. It fills either that row or a new entity through fillBook. It then writes all
 * updates in one transaction and all inserts in another, and returns the entities in input order.
 * updateBookPath and markOpenSucceed each change one field on an entity and write it back with
 * update.
 */
package com.lorlanex.android.ebook.book.list

import com.lorlanex.android.ebook.api.reponse.book.entity.EBookResourcesInfo
import com.lorlanex.android.ebook.database.EBookDatabase
import com.lorlanex.android.ebook.db.entity.DBEBook
import com.lorlanex.android.ebook.db.entity.DBEBookDao
import com.lorlanex.android.service.ServiceLocator

object EbookListHelper {

    /**
     * 持久化"我的电子书"的结果
     */
    fun saveEbooks(goodsId: Long, scheduleType: Int, bookList: List<EBookResourcesInfo>): List<DBEBook> {
        val books: MutableList<DBEBook> = ArrayList(0)
        val updateList: MutableList<DBEBook> = ArrayList(0)
        val insertList: MutableList<DBEBook> = ArrayList(0)
        val ebookDatabase = EBookDatabase.getInstance()
        val bookDao = ebookDatabase.bookDao
        // Falls back to user id 0 when there is no account service, the same fallback fillBook
        // uses, so a lookup keyed on the user matches rows saved under that user.
        val userId = if (ServiceLocator.getAccountService() != null) ServiceLocator.getAccountService().uid else 0L
        for (bookResourceInfo in bookList) {
            //是否存在对应电子书
            val dbeBookList = bookDao.queryBuilder()
                    .where(DBEBookDao.Properties.GoodsId.eq(goodsId),
                            DBEBookDao.Properties.ScheduleType.eq(scheduleType),
                            DBEBookDao.Properties.ObjId.eq(bookResourceInfo.id),
                            DBEBookDao.Properties.UserId.eq(userId)).list()
            com.lorlanex.android.ebook.util.EBookLog.info(this, "keepon saveDBEBookList  goodsId=$goodsId scheduleType=$scheduleType uid=$userId bookResourceInfo.id ${bookResourceInfo.id}  ")
            val book: DBEBook
            // Only the first match is refreshed. Any other rows with the same keys are left
            // unchanged.
            if (dbeBookList != null && dbeBookList.size > 0) { //存在,则更新数据
                com.lorlanex.android.ebook.util.EBookLog.info(this, "keepon saveDBEBookList ----------------" + dbeBookList[0])
                book = dbeBookList[0]
                fillBook(book, bookResourceInfo, goodsId, scheduleType)
                updateList.add(book)
            } else { //添加数据
                book = DBEBook()
                fillBook(book, bookResourceInfo, goodsId, scheduleType)
                insertList.add(book)
            }
            books.add(book)
        }
        com.lorlanex.android.ebook.util.EBookLog.debug(this, "keepon saveDBEBookList  $updateList insertList=$insertList")
        // Empty lists are skipped, so an empty bookList writes nothing and returns an empty list.
        if (updateList.size > 0) {
            bookDao.updateInTx(updateList)
        }
        if (insertList.size > 0) {
            bookDao.insertInTx(insertList)
        }
        return books
    }

    /**
     * Overwrites only server-provided fields, so a reused row keeps local fields such as
     * decryptedBookPath and the opened flag.
     */
    private fun fillBook(book: DBEBook, bookResourceInfo: EBookResourcesInfo, goodsId: Long, scheduleType: Int) {
        book.goodsId = goodsId
        book.productId = bookResourceInfo.productId
        book.productName = bookResourceInfo.productName
        book.objId = bookResourceInfo.id
        book.objType = bookResourceInfo.objType
        book.bookResourceUrl = bookResourceInfo.downloadUrl
        book.scheduleType = scheduleType
        book.userId = if (ServiceLocator.getAccountService() != null) ServiceLocator.getAccountService().uid else 0L
        book.bookName = bookResourceInfo.name
        book.setBookCoverUrl(bookResourceInfo.gifUrl)
        book.setCategoryId(bookResourceInfo.categoryId)
        book.setSecondCategory(bookResourceInfo.secondCategory)


    }

    /**
     * 更新电子书本地存储路径
     *
     * @param dbeBook
     * @param targetFilePath
     */
    fun updateBookPath(dbeBook: DBEBook, targetFilePath: String) {
        // The entity is written with update, not insert, so it is expected to be a row that
        // already exists, for example one returned by saveEbooks.
        dbeBook.decryptedBookPath = targetFilePath
        val ebookDatabase = EBookDatabase.getInstance()
        ebookDatabase.bookDao.update(dbeBook)
    }

    /**
     * 将电子书标记为已打开
     *
     * @param dbeBook
     */
    fun markOpenSucceed(dbeBook: DBEBook) {
        dbeBook.setIsOpenSucceed(true)
        val ebookDatabase = EBookDatabase.getInstance()
        ebookDatabase.bookDao.update(dbeBook)
    }
}
