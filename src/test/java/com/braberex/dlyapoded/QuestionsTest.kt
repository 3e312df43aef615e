/*
 * Robolectric tests of the questions screen: the menu and its sport spinner, the odds list a
 * choice opens, back handling, the bet loader and error dialog, the Adapter on its own and
 * TypeSport.fromInt. JUnit makes a new instance for each test, so the fields launch the app anew
 * and take the spinner and button from the menu shown first. current is a getter, looked up again
 * at every use, while spinner and btn1 stay the menu's views even after navigating away.
 */
package com.braberex.dlyapoded

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.braberex.dlyapoded.fragments.MenuFragment
import com.braberex.dlyapoded.fragments.OneFragment
import com.braberex.dlyapoded.fragments.TypeSport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuestionsTest {
    private val screen = Start.launch() as FragmentActivity
    private val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val current: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!
    /**
     * Taken once from the menu's view, so after navigation these still point at the menu's
     * widgets, which the check of the spinner's reset position relies on.
     */
    private val spinner = current.requireView().findViewById<Spinner>(R.id.spinner)
    private val btn1 = current.requireView().findViewById<Button>(R.id.btn1)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicking btn1 reveals the spinner and selecting a position navigates; idle after each step
     * lets the click and the fragment transaction run before the next one.
     */
    private fun choose(position: Int): OneFragment {
        btn1.performClick()
        idle()
        spinner.setSelection(position)
        idle()
        return current as OneFragment
    }

    private fun rows(one: OneFragment): List<View> {
        val recycler = one.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Needs every row laid out: findViewHolderForAdapterPosition gives null for a row that is
        // not bound, and the !! then fails the test.
        return (0 until recycler.adapter!!.itemCount).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun menuShowsTheSportsAndThePlaceholderOpensNothing() {
        btn1.performClick()
        idle()
        assertEquals(View.GONE, btn1.visibility)
        assertEquals(View.VISIBLE, spinner.visibility)
        // Position 0 is the placeholder, so positions 1 to 4 are the ones that choose a sport.
        assertEquals(
            listOf("0. Choose a sport", "1.Football", "2.Hockey", "3.Tennis", "4.Basketball"),
            (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        assertTrue(current is MenuFragment)
    }

    @Test
    fun choosingASportOpensItsOddsAndBackReturnsToTheMenu() {
        val one = choose(1)
        // The sport reaches OneFragment as a serializable argument under typeSport, and the menu
        // spinner is set back to the placeholder.
        assertEquals(TypeSport.FOOTBALL, one.requireArguments().getSerializable("typeSport"))
        assertEquals(0, spinner.selectedItemPosition)
        assertEquals("FOOTBALL", one.requireView().text(R.id.title_main))
        val rows = rows(one)
        assertEquals(listOf("Real Madrid- Cadiz", "Napoli-Udinese", "Newcastle United-Chelsea"), rows.map { it.text(R.id.title) })
        // The odds are plain strings with a comma as decimal separator, shown as given; for
        // football the third button stays visible.
        assertEquals(listOf("1,28", "8,98", "16,3"), listOf(R.id.btn1, R.id.btn2, R.id.btn3).map { rows[0].text(it) })
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.btn3).visibility)

        // The first back pops OneFragment off the back stack; the second has nothing left to pop
        // and finishes the activity.
        screen.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(current is MenuFragment)
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun tennisRowsHideTheThirdButton() {
        // Position 3 is tennis, which has three rows and no third outcome, so btn3 is GONE in
        // each.
        val rows = rows(choose(3))
        assertEquals(3, rows.size)
        rows.forEach { assertEquals(View.GONE, it.findViewById<View>(R.id.btn3).visibility) }
    }

    @Test
    fun noSportGivesNullAndAnEmptyList() {
        // Navigating by the global action with no arguments leaves the sport null: the title shows
        // the text null and the list is empty.
        host.navController.navigate(R.id.action_global_oneFragment)
        idle()
        val one = current as OneFragment
        assertEquals("null", one.requireView().text(R.id.title_main))
        assertEquals(0, one.requireView().findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
    }

    @Test
    fun backWithTheSpinnerShowingCollapsesIt() {
        // No idle after the click: the spinner is open when back is pressed, and back then only
        // closes it instead of leaving the menu.
        btn1.performClick()
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, spinner.visibility)
        assertEquals(View.VISIBLE, btn1.visibility)
        assertTrue(current is MenuFragment)
    }

    @Test
    fun aBetShowsTheLoaderThenTheConnectionError() {
        // Position 2 is hockey; pressing an odds button starts the loader.
        val one = choose(2)
        rows(one)[1].findViewById<Button>(R.id.btn2).performClick()
        val loader = one.requireView().findViewById<View>(R.id.loader)
        assertEquals(View.VISIBLE, loader.visibility)
        // After 2 s of main-looper time the loader hides and the error dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, loader.visibility)
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Error", dialog.title)
        assertEquals("No internet connection!", dialog.message)
    }

    @Test
    fun expandableRowsRevealTheirButtonsAndCallTheHandler() {
        var clicks = 0
        // Builds the adapter outside any fragment; the lambda counts every odds-button click.
        val adapter = Adapter(listOf(TableData("A-B", "1", "2", "3")), screen, Adapter.VIEW_1) { clicks++ }
        // The FrameLayout serves only as parent for inflation, and view type 0 is passed.
        val holder = adapter.onCreateViewHolder(FrameLayout(screen), 0)
        adapter.onBindViewHolder(holder, 0)
        val row = holder.itemView
        assertEquals("A-B", row.text(R.id.title))
        // The buttons row starts GONE and only the arrow reveals it.
        assertEquals(View.GONE, row.findViewById<View>(R.id.buttons).visibility)
        row.findViewById<View>(R.id.arrow).performClick()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.buttons).visibility)
        listOf(R.id.btn1, R.id.btn2, R.id.btn3).forEach { row.findViewById<Button>(it).performClick() }
        assertEquals(listOf("1", "2", "3"), listOf(R.id.btn1, R.id.btn2, R.id.btn3).map { row.text(it) })
        assertEquals(3, clicks)
    }

    @Test
    fun fromIntMapsOnlyTheSpinnerPositions() {
        // fromInt maps 1 to 4 onto the constants in declaration order; 0, the placeholder, and 5
        // give null.
        assertEquals(TypeSport.values().toList(), (1..4).map { TypeSport.fromInt(it) })
        assertNull(TypeSport.fromInt(0))
        assertNull(TypeSport.fromInt(5))
    }
}
