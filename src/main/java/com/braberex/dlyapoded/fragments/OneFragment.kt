/*
 * Shows the sport passed from the menu as a title, with a fixed list of matches that each carry
 * three odds strings, chosen by a when over TypeSport. The list goes to Adapter in VIEW_2 mode
 * together with a click lambda. Clicking any row shows the loader overlay. A coroutine then hides
 * the loader after a delay and shows an error dialog, and no data is fetched.
 */
package com.braberex.dlyapoded.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.braberex.dlyapoded.Adapter
import com.braberex.dlyapoded.R
import com.braberex.dlyapoded.TableData
import com.braberex.dlyapoded.databinding.FragmentOneBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OneFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding:FragmentOneBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentOneBinding.bind(inflater.inflate(R.layout.fragment_one, container, false))
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one MenuFragment uses. Missing arguments or a missing key give
        // null, and the title then reads "null". A value of another type fails this cast.
        val sport = arguments?.getSerializable("typeSport") as TypeSport?
        mBinding.titleMain.text = sport.toString()
        val list = arrayListOf<TableData>()
        // A null sport leaves the list empty, so the recycler shows no rows. Tennis and basketball
        // rows pass an empty fourth value.
        when(sport){
            TypeSport.FOOTBALL -> {
                list.clear()
                list.addAll(
                    arrayListOf(
                        TableData("Real Madrid- Cadiz", "1,28", "8,98", "16,3"),
                        TableData("Napoli-Udinese","1,62","5,1 ","5,1"),
                        TableData("Newcastle United-Chelsea","2,5","3,65 ","3,41")))
            }
            TypeSport.HOCKEY -> {
                list.clear()
                list.addAll(
                    arrayListOf(
                        TableData("Washington- Tampa Bay", "3,22", "4,46", "2,08"),
                        TableData("Toronto Pittsburgh","2,02","4,56 ","3,5"),
                        TableData("Dallas- San Jose ","2,14","4,35 ","2,76")))
            }
            TypeSport.TENNIS -> {
                list.clear()
                list.addAll(
                    arrayListOf(
                        TableData("Japan-Ukraine", "2,8", "3,1", ""),
                        TableData("Austria-Latvia","3,1","3,8",""),
                        TableData("France- Netherlands  ","2,1","2.6 ","")))
            }
            TypeSport.BASKETBALL -> {
                list.clear()
                list.addAll(
                    arrayListOf(
                        TableData("Real Madrid- Anadolu Ephesus ", "1,5", "2,98", ""),
                        TableData("Fenerbahce- Red Star ","1,25","5,4 ",""),
                        TableData("Olympiacos – Partizan  ","1,33","5,3 ","")))
            }

            null-> { }
        }
        // Item click shows the loader for two seconds, then reports a connection error
        mBinding.recycler.adapter = Adapter(list,requireContext(),Adapter.VIEW_2,){
            mBinding.loader.root.visibility = View.VISIBLE
            // lifecycleScope cancels this coroutine when the fragment is destroyed. Each click
            // starts its own coroutine, so clicks at 0 s and 1 s hide the loader at 2 s and 3 s
            // and open two dialogs.
            lifecycleScope.launch {
                delay(2000)
                // The view and dialog calls run on the main thread.
                withContext(Dispatchers.Main){
                    mBinding.loader.root.visibility = View.GONE
                    AlertDialog.Builder(requireContext())
                        .setTitle("Error")
                        .setMessage("No internet connection!")
                        .show()
                }
            }
        }
    }

}
