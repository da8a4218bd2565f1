/*
 * Holds a car list and a position list in a process-wide singleton so that screens can hand them
 * over. Setters store the given reference, and getters turn a missing list into an empty one.
 */
package com.syralor.nearme.util

import com.syralor.nearme.dataprovider.CarModel

object DataClassCar {

    private var carlist: List<CarModel>?= null
    private var poslist: List<Int>?= null


    fun setCarList(list: List<CarModel>?){
        carlist = list
    }

    fun setPosList(list: List<Int>?){
        poslist = list
    }

    /**
     * Caches the empty list, so later calls return the same instance until a setter runs.
     */
    fun getCarList(): List<CarModel>{
        if(carlist==null){
            carlist = emptyList()
        }
        return carlist as List<CarModel>
    }

    fun getPosList(): List<Int>{
        if(poslist==null){
            poslist = emptyList()
        }
        return poslist as List<Int>
    }
}
