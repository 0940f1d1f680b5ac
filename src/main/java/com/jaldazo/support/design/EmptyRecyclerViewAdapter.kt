/*
 * Shows one row with a message when a list has no records. Each constructor stores the context,
 * the message and, optionally, a color resource, and puts one entry in the backing list, so the
 * adapter always reports exactly one item. Binding reads the stored message and color rather than
 * that list entry, so every position shows the same text.
 */
package com.jaldazo.support.design

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Class creates empty item view for zero records
 */

class EmptyRecyclerViewAdapter : RecyclerView.Adapter<EmptyRecyclerViewAdapter.ViewHolder> {

    /**
     * This list only drives the item count; its single entry is never read when binding.
     */
    private var arrayList: ArrayList<Any> = ArrayList()
    private var message:String?=null
    /**
     * A color resource id, not a color value; it is resolved through getColor during binding and
     * defaults to white.
     */
    private var textColor:Int=R.color.white
    private var mContext:Context?=null

    /**
     * Constructor
     */
    constructor(mContext: Context){
        this.mContext=mContext
        this.message="No Search Results Found"
        arrayList= ArrayList()
        arrayList.add("No Search Results Found")
    }
    /**
     * Constructor
     */
    constructor(mContext: Context,message:String){
        this.mContext=mContext
        this.message=message
        arrayList= ArrayList()
        arrayList.add(message)
    }

    /**
     * Constructor
     */
    constructor(mContext: Context,message:String,textColor:Int){
        this.mContext=mContext
        this.message=message
        this.textColor=textColor
        arrayList= ArrayList()
        arrayList.add(message)
    }

    /**
     * Passing false for attachToRoot leaves the RecyclerView to attach the inflated row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_noresult, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // The 7 dp padding is scaled by screen density; for example, density 2.0 gives 14 px at
        // the top and bottom, and any fraction is truncated by toInt.
        val paddingDp = 7
        // Every constructor sets mContext, so the non-null assertion holds here.
        val r = mContext!!.resources
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp.toFloat(),
                r.displayMetrics)
        viewHolder.llNoResult.setPadding(0, px.toInt(), 0, px.toInt())

        viewHolder.tvTitle.setTextColor(mContext!!.resources.getColor(textColor))
        viewHolder.tvTitle.text = message

    }


    override fun getItemCount(): Int {
        return arrayList.size
    }


    inner class ViewHolder : RecyclerView.ViewHolder{

        lateinit var llNoResult: LinearLayout
        lateinit var tvTitle: TextView

        constructor(rowView:View):super(rowView){
            llNoResult = rowView.findViewById<View>(R.id.ll_empty_result) as LinearLayout
            tvTitle = rowView.findViewById<View>(R.id.tv_empty_message) as TextView
        }


    }
}
