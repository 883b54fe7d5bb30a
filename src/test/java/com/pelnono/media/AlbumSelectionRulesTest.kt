/*
 * Checks the picker rules set through AlbumSelector and read by AlbumPickViewModel. setUp
 * registers two PNGs, a .gif and a 64-byte .mp4 in TestMediaStore under their MIME types; the .gif
 * file holds PNG bytes, so only its registered type sets it apart. Each AlbumSelector.create call
 * sets the rules that the config from the module's generated factory then carries into the view
 * model. load reads the shared AlbumPickMemoryUtil list once the view model reports it has
 * finished loading. maxCountRefusesOneMore clicks three check boxes in a laid-out
 * AlbumPickerAdapter and reads the shared selection list.
 */
package com.pelnono.media

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.media.adapter.AlbumPickerAdapter
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.hilt.MediaModule
import com.pelnono.media.hilt.`MediaModule_ProvideAlbumSelectionConfig$componet_media_developFactory`
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.utils.AlbumPickMemoryUtil
import com.pelnono.media.viewmodel.AlbumPickViewModel
import com.pelnono.server.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The picker's rules as AlbumSelector sets them and the picker's view model (with the config the
 * Hilt graph injects) reads them: the album type and GIF filters over the media store, and the
 * max count.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumSelectionRulesTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var store: TestMediaStore
    private lateinit var photo1: File
    private lateinit var photo2: File
    private lateinit var gif: File
    private lateinit var video: File

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.server
        }
    }

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() creates it, so its AppCompat views
        // inflate with an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        val dir = File(activity.cacheDir, "DCIM").apply { mkdirs() }
        photo1 = picture(File(dir, "a.png"))
        photo2 = picture(File(dir, "b.png"))
        gif = picture(File(dir, "c.gif"))
        video = File(dir, "d.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        store = TestMediaStore.install()
        store.add(photo1, "image/png")
        store.add(photo2, "image/png")
        store.add(gif, "image/gif")
        // The video is registered with a duration of 3000.
        store.add(video, "video/mp4", 3000)
    }

    private fun picture(file: File): File {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Runs the picker's loading with the injected config and returns the paths it lists. */
    private fun load(): List<String> {
        val viewModel = AlbumPickViewModel()
        viewModel.activity = activity
        // Calling the generated factory directly gives the config the Hilt graph would inject,
        // without a Hilt component.
        viewModel.albumSelectionConfig =
            `MediaModule_ProvideAlbumSelectionConfig$componet_media_developFactory`.`provideAlbumSelectionConfig$componet_media_develop`(MediaModule())
        // Resetting isInit means the wait below sees this load finish, not an earlier one.
        viewModel.isInit.value = false
        viewModel.getData()
        TestServer.idleUntil { viewModel.isInit.value == true }
        return AlbumPickMemoryUtil.instance.totalAlbumList.map { it.sourcePath }
    }

    @Test
    fun albumTypeAndGifFiltersReachThePicker() {
        AlbumSelector.create(activity).openAlbum()
        // By default the GIF is left out and the video is kept; setCanGif(true) lets it in, and
        // openAlbum(2) keeps only the video.
        assertEquals(listOf(photo1.path, photo2.path, video.path), load())

        AlbumSelector.create(activity).openAlbum().setCanGif(true)
        assertEquals(listOf(photo1.path, photo2.path, gif.path, video.path), load())

        AlbumSelector.create(activity).openAlbum(2)
        assertEquals(listOf(video.path), load())
    }

    @Test
    fun maxCountRefusesOneMore() {
        AlbumSelector.create(activity).openAlbum().setMaxCount(2)
        val adapter = AlbumPickerAdapter()
        // All three entries are typed image/png, so here the GIF counts as one more picture.
        adapter.list = ArrayList(listOf(photo1, photo2, gif).map { AlbumEntity(it.path, 0, "image/png", 0, it.length(), 8, 8) })
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
        // 4000 pixels of height lets all three rows be laid out, so each one has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        val boxes = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<CheckBox>(R.id.cb_item_img_picker_check) }
        boxes.forEach { it.performClick() }
        // Idling the main looper runs any work the clicks posted before the selection is read.
        shadowOf(Looper.getMainLooper()).idle()

        val selected = AlbumSelectionConfig.instance.selectAlbumList.map { it.sourcePath }
        assertEquals(listOf(photo1.path, photo2.path), selected)
        // With a maximum of two, the third click adds nothing and leaves its box unchecked.
        assertFalse(boxes[2].isChecked)
    }
}
