package com.pelnono.base.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

//dao 就是data access object 的缩写，
//负责定义操作数据库的相关方法以及sql 语句，Room 框架就是根据@Dao 注解来生成操作数据库的类方法的实现。
interface BaseDao<T> {
    // insert进去的table类型都是泛型
    // onConflict = IGNORE，在增加一条数据的时候，如果该数据的主键的值在之前已经存在，这次插入就会被忽略
    // onConflict = REPLACE，在增加一条数据的时候，如果该数据的主键的值在之前已经存在，这次插入就会替换掉之前主键相同的数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg t: T) // vararg 可变的意思

    /**
     * Same REPLACE rule as the vararg insert: a row whose primary key already exists is
     * overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(t: MutableList<T>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(t: ArrayList<T>)

    //delete/update onConflict 参数可不写
    @Delete
    fun delete(vararg t: T)

    /**
     * Rows are matched by primary key. Rows absent from the table are skipped.
     */
    @Delete
    fun delete(t: ArrayList<T>)

    /**
     * Matches by primary key. Rows with no match leave the table unchanged.
     */
    @Update
    fun update(vararg t: T)

    /****做一些比较有特色的query*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsert(t:T):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(t:List<T>)
}
