/*
 * Shows a button that swaps itself for a sport spinner, and opens the sport screen when a sport is
 * picked, passing the chosen TypeSport under "typeSport". The visibleSpinner flag is shared by the
 * button, the spinner and the back callback. Back first hides the spinner and restores the button,
 * and it only leaves the screen when the spinner is already hidden. The back callback is
 * registered in onAttach, before any view exists. It touches mBinding only when the flag is true,
 * and only a button click after the view is created can set it.
 */
package com.braberex.dlyapoded.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.braberex.dlyapoded.R
import com.braberex.dlyapoded.databinding.FragmentMenuBinding

class MenuFragment : Fragment() {
    private lateinit var mBinding:FragmentMenuBinding
    /**
     * True while the spinner, rather than btn1, is on screen; the back callback reads it to choose
     * between collapsing and leaving.
     */
    private var visibleSpinner = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentMenuBinding.bind(inflater.inflate(R.layout.fragment_menu, container, false))
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A rebuilt view starts with the spinner hidden, so the flag starts false with it.
        visibleSpinner = false
        // The index of each entry is the position passed to TypeSport.fromInt, so the order must
        // match the enum's position values; index 0 is a prompt with no sport.
        val list = arrayListOf("0. Choose a sport", "1.Football", "2.Hockey", "3.Tennis", "4.Basketball")
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            list
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mBinding.spinner.adapter = adapter
        mBinding.spinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the prompt, and setSelection(0) below fires this listener again
                // with 0, so this guard keeps those calls from navigating.
                if(position!=0){
                    // For example, picking index 3 gives TENNIS; the enum is Serializable, so
                    // bundleOf stores it under the key that OneFragment reads.
                    val sport:TypeSport? = TypeSport.fromInt(position)
                    val bundle =bundleOf("typeSport" to sport)
                    findNavController().navigate(R.id.action_global_oneFragment,bundle)
                    // Spinner does not report reselecting the current item, so resetting to the
                    // prompt lets the same sport be chosen again after returning.
                    mBinding.spinner.setSelection(0)

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        mBinding.btn1.setOnClickListener {
            visibleSpinner = true
            mBinding.spinner.visibility = View.VISIBLE
            mBinding.btn1.visibility = View.GONE
        }


    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled from the start, so it takes every back press while this fragment's lifecycle is
        // at least started.
        val callback = object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                if (visibleSpinner){
                    mBinding.spinner.visibility = View.GONE
                    mBinding.btn1.visibility = View.VISIBLE
                    // Resets the spinner so that it reopens at the prompt.
                    mBinding.spinner.setSelection(0)
                    visibleSpinner = false
                }else{
                    // navigateUp does nothing at the start destination, so the screen is closed here.
                    if (!findNavController().navigateUp()) requireActivity().finish()
                }
            }
        }
        // Passing the fragment as owner removes the callback when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

}
