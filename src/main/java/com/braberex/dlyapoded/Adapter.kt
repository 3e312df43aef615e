/*
 * Feeds TableData rows to a RecyclerView. The constructor's type fixes which holder class every
 * row gets. onBindViewHolder then checks the holder's class and passes the row at that position to
 * its setInfo. setInfo fills the labels and attaches click listeners.
 */
package com.braberex.dlyapoded

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Each row uses one layout chosen by type: VIEW_1 gives Holder with recycler_item, any other value
 * gives Holder2 with recycler_item2. Every button calls the same onClick with no argument, so the
 * handler cannot tell which row or button was pressed.
 */
class Adapter(
    val listItems: List<TableData>,
    val context: Context,
    val type: Int,
    val onClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_1 = 0
        const val VIEW_2 = 1
    }

    /**
     * viewType is not read. The layout comes only from the constructor's type, so one adapter
     * instance cannot mix the two layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (type == VIEW_1) {
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_item, parent, false))
        } else {
            Holder2(LayoutInflater.from(parent.context).inflate(R.layout.recycler_item2, parent, false))
        }
    }

    /**
     * The is checks are needed because onCreateViewHolder returns the common ViewHolder supertype.
     * listItems[position] relies on position staying below getItemCount.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) holder.setInfo(data = listItems[position])
        else if (holder is Holder2) holder.setInfo(data = listItems[position])
    }

    /**
     * The row count is read from listItems on each call, so it follows the list's current size.
     */
    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * Views are looked up once per inflated row and reused whenever RecyclerView recycles this
     * holder for another position.
     */
    inner class Holder(item: View) : RecyclerView.ViewHolder(item) {
        val text: TextView = item.findViewById(R.id.title)
        val btnLayout: LinearLayout = item.findViewById(R.id.buttons)
        val btn1: Button = item.findViewById(R.id.btn1)
        val btn2: Button = item.findViewById(R.id.btn2)
        val btn3: Button = item.findViewById(R.id.btn3)
        val arrow: LinearLayout = item.findViewById(R.id.arrow)

        /**
         * This runs on every bind. Each setOnClickListener call replaces the listener left by an
         * earlier bind of the same recycled holder.
         */
        fun setInfo(data: TableData) {
            text.text = data.text
            btn1.text = data.btn1
            btn2.text = data.btn2
            btn3.text = data.btn3

            btn2.setOnClickListener { onClick() }
            btn3.setOnClickListener { onClick() }
            btn1.setOnClickListener { onClick() }
            // setInfo never resets btnLayout's visibility. A recycled holder keeps whatever state
            // an earlier arrow tap left.
            arrow.setOnClickListener { btnLayout.visibility = View.VISIBLE }
        }
    }

    inner class Holder2 (item: View) : RecyclerView.ViewHolder(item) {
        val title: TextView = item.findViewById(R.id.title)
        val btn1: Button = item.findViewById(R.id.btn1)
        val btn2: Button = item.findViewById(R.id.btn2)
        val btn3: Button = item.findViewById(R.id.btn3)

        fun setInfo(data: TableData) {
            title.text = data.text
            btn1.text = data.btn1
            // Both branches set visibility because a recycled holder may carry the other state.
            // GONE also drops btn3's space from the row.
            if (data.btn3.isNotEmpty()) btn3.visibility = View.VISIBLE
            else btn3.visibility = View.GONE
            btn2.text = data.btn2
            btn3.text = data.btn3

            btn2.setOnClickListener { onClick() }
            btn3.setOnClickListener { onClick() }
            btn1.setOnClickListener { onClick() }
        }
    }

}
