/*
 * Runs createPdf end to end. Before each test a Swing timer checks every 100 ms for a showing
 * dialog, records its option pane's message and disposes it, so the dialogs never wait for a
 * click. The first test compares the PDF's text with the arguments and with lines of company.txt.
 * The second checks that a slash in the invoice number produces a single FileNotFoundException
 * message and no file.
 */
package sbt.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

/**
 * Runs under a display (Xvfb in CI); a timer closes each message dialog and keeps its message.
 */
public class PrintInvoiceTest
{
	/**
	 * The timer adds messages on the event thread while the test thread reads them, hence a
	 * copy-on-write list.
	 */
	private final List<String> messages = new CopyOnWriteArrayList<String>();
	/**
	 * The expected file name uses today's date, not the invoice date that is passed in.
	 */
	private final String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
	private Timer closer;

	@Before
	public void closeDialogs()
	{
		closer = new Timer(100, event ->
		{
			for (Window window : Window.getWindows())
			{
				if (window instanceof JDialog && window.isShowing())
				{
					// The dialog's first content component is cast to a JOptionPane, so any other
					// dialog would make this cast fail.
					messages.add(String.valueOf(((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage()));
					window.dispose();
				}
			}
		});
		closer.start();
	}

	@After
	public void stopClosing()
	{
		closer.stop();
	}

	@Test
	public void writesInvoicePdfAndSaysSo() throws Exception
	{
		List<String> company = Files.readAllLines(Paths.get("company.txt"), Charset.forName("Windows-1252"));
		Calendar due = Calendar.getInstance();
		due.add(Calendar.DATE, Integer.parseInt(company.get(21)));
		String name = "T1001 Ann " + today + ".pdf";
		File pdf = new File("Print", name);
		// Deleting any leftover file first means the read below only succeeds on a freshly written
		// PDF.
		pdf.delete();

		new PrintInvoice().createPdf("Smith", "Ann", "12 Main Street", "Springfield", "12345", "T1001", "2026-12-12", "125.00", "25.00", "Web design");

		String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
		pdf.delete();
		for (String expected : new String[] { company.get(0), "Smith", "Ann", "12 Main Street", "12345  Springfield", "Web design",
				company.get(15) + " 125.00 " + company.get(18), company.get(16) + " 25.00 " + company.get(18),
				company.get(19) + " " + new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()) })
		{
			assertTrue(expected + " in " + text, text.contains(expected));
		}
		assertEquals(List.of("Invoice created: " + name), messages);
	}

	@Test
	public void slashInInvoiceNumberShowsOnlyTheError() throws Exception
	{
		new PrintInvoice().createPdf("Smith", "Ann", "12 Main Street", "Springfield", "12345", "12/3", "2026-12-12", "125.00", "25.00", "Web design");

		assertEquals(1, messages.size());
		assertTrue(messages.get(0), messages.get(0).startsWith("java.io.FileNotFoundException"));
		// The slash puts the file into a "12" subfolder of Print.
		assertFalse(new File("Print/12/3 Ann " + today + ".pdf").exists());
	}
}
