/*
 * Builds one invoice PDF per createPdf call from the caller's customer and amount arguments, the
 * company details and labels read from company.txt in the working directory, and today's date. The
 * file's lines are read into fields first, then combined with the arguments into phrases placed at
 * fixed page coordinates. The outcome, success or failure, is reported in a message dialog.
 */
package sbt.invoice;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import sbt.TableEntry;
import sbt.db.AddressDao;

public class PrintInvoice 
{
	private AddressDao addressDao;
	private DefaultTableModel model;
	/**
	 * Company details and label texts, one per line of company.txt in this declaration order; each
	 * call overwrites them, and a field stays null when the file ends before its line.
	 */
	private String title, name1, name2, mail, account, tax, companyVat, street, zip, phone, site, terms, thanks, spec, invoice, toPay, inclVat, price, currency, termsOfPay, invoiceSpec, dueDate;
	
	/**
	 * Writes Print/<invoiceNo> <firstName> <today>.pdf under the working directory; amount and vat
	 * are printed verbatim beside the currency label.
	 */
	public void createPdf(String lastName, String firstName, String address1, String city, String postalCode, String invoiceNo, String invoiceDate, String amount, String vat, String description) throws DocumentException, IOException	
    {	
		//create Print directory if it doesn't exist
		String workingDir = System.getProperty("user.dir", ".");
		String printPath = workingDir + "/Print";
		File printDir = new File(printPath);
		// The result of mkdir is ignored: an existing directory is fine, and if creation fails,
		// the later FileOutputStream fails and the IOException handler reports it.
		printDir.mkdir();
		
		
		//get company info from text file
		JFrame frame = new JFrame();
	
		// The frame serves only as the parent of the message dialogs and is never made visible.
		try 
		{
			FileInputStream fs= new FileInputStream (workingDir + "/company.txt");
			// Text is decoded as Windows-1252, so company.txt must be saved in that encoding for
			// accented labels to print correctly.
			InputStreamReader isr = new InputStreamReader (fs, "Windows-1252");
			BufferedReader br = new BufferedReader (isr);
			
			// Lines are consumed strictly in order, so adding or removing a line in company.txt
			// shifts every later label; readLine returns null for lines past the end of the file.
			title=br.readLine();
			name1=br.readLine();
			name2=br.readLine();
			mail=br.readLine();
			account=br.readLine();
			tax=br.readLine();
			companyVat=br.readLine();
			street=br.readLine();
			zip=br.readLine();
			phone=br.readLine();
			site=br.readLine();
			terms=br.readLine();
			thanks=br.readLine();
			spec=br.readLine();
			invoice=br.readLine();
			toPay=br.readLine();
			inclVat=br.readLine();
			price=br.readLine();
			currency=br.readLine();
			termsOfPay=br.readLine();
			invoiceSpec=br.readLine();
			dueDate=br.readLine();
			// Only FileNotFoundException is caught below; any other read error leaves the method
			// through its throws clause.
			br.close();
		
		} 
		catch  (FileNotFoundException e) 
		{
			// Without company.txt there is nothing to print: show the error and make no PDF.
			JOptionPane.showMessageDialog(frame, e);
			return;
		} 
		
		model= new DefaultTableModel();
	
		//load contacts from database
		addressDao=new AddressDao();
		
		addressDao.connect();
		// Rows are built from every contact, but neither model nor names is used for the PDF
		// below.
		List<TableEntry> entries = addressDao.getListEntries();

		String names="";
		
		for (int i=0; i<entries.size();i++)
		{
			
			Object row[]= {entries.get(i).getFirstName(), entries.get(i).getLastName(), 
					entries.get(i).getId(), entries.get(i).getmName(), entries.get(i).getName()};
													  
			model.addRow(row);
			
			names = names + entries.get(i).getName();
		}	

		//create filename with date in YYYY-mm-dd format
		Date dateNow = new Date();
		
		Calendar c = Calendar.getInstance();
		c.setTime(dateNow);
	
		// The last line, dueDate, is a day count added to today: with "14" the due date falls 14
		// days later, and Calendar rolls the month and year as needed. A missing or non-numeric
		// line throws NumberFormatException, which is not caught here.
		c.add(Calendar.DATE, Integer.parseInt(dueDate));
		
		Date newDate = c.getTime();
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

		// Both dates use yyyy-MM-dd; the due date goes on the page and today's date goes into the
		// file name.
		String dueYYYYMMDD = dateformat.format( newDate );
	    String nowYYYYMMDD = dateformat.format( dateNow );
    
    
         
        //start creating invoice pdf
		Document document = new Document();
	
		try 
		{
			
			// Coordinates below are in points from the bottom-left corner of the default A4 page,
			// 595 wide and 842 high.
			Font helvetica15BoldBlack = FontFactory.getFont(FontFactory.HELVETICA, 15, Font.BOLD, BaseColor.BLACK);
			Font helvetica8BoldBlack = FontFactory.getFont(FontFactory.HELVETICA, 8, Font.BOLD, BaseColor.BLACK);
			Font helvetica14NormalBlue = FontFactory.getFont(FontFactory.HELVETICA, 14, Font.NORMAL, BaseColor.BLUE);
			Font helvetica14NormalBlack = FontFactory.getFont(FontFactory.HELVETICA, 14, Font.NORMAL, BaseColor.BLACK);
			Font helvetica12NormalBlack = FontFactory.getFont(FontFactory.HELVETICA, 12, Font.NORMAL, BaseColor.BLACK);

			Phrase p1 = new Phrase(name1, helvetica8BoldBlack);
			Phrase p2 = new Phrase(title, helvetica15BoldBlack);
			Phrase p4 = new Phrase(site, helvetica14NormalBlue);
			Phrase p5 = new Phrase(street, helvetica8BoldBlack);
			Phrase p6 = new Phrase(zip, helvetica8BoldBlack);
			Phrase p7 = new Phrase(phone, helvetica8BoldBlack);
			Phrase p8 = new Phrase(tax, helvetica8BoldBlack);
			Phrase p9 = new Phrase(companyVat, helvetica8BoldBlack);
			Phrase p10 = new Phrase(account, helvetica8BoldBlack);
			Phrase p11 = new Phrase(terms, helvetica8BoldBlack);
			Phrase p12 = new Phrase(mail, helvetica8BoldBlack);
			Phrase p13 = new Phrase(thanks, helvetica14NormalBlack);
			Phrase p14 = new Phrase(spec, helvetica14NormalBlack);
			Phrase p15 = new Phrase(firstName, helvetica14NormalBlack);
			Phrase p16 = new Phrase(lastName, helvetica14NormalBlack);
			Phrase p17 = new Phrase(address1, helvetica14NormalBlack);
			// Postal code and city share one line, separated by two spaces.
			Phrase p19 = new Phrase(postalCode+"  "+city, helvetica14NormalBlack);
			Phrase p20 = new Phrase(invoiceNo, helvetica14NormalBlack);
			Phrase p21 = new Phrase(invoiceDate, helvetica14NormalBlack);
			Phrase p22 = new Phrase(description, helvetica12NormalBlack);
			// The to-pay line and the price line both print the same amount argument under
			// different labels.
			Phrase p23 = new Phrase(toPay+" "+amount+" "+currency, helvetica14NormalBlack);
			Phrase p24 = new Phrase(inclVat+" "+vat+" "+currency, helvetica14NormalBlack);
			Phrase p25 = new Phrase(price+" "+amount+" "+currency, helvetica14NormalBlack);
			Phrase p26 = new Phrase(invoiceSpec+" "+invoiceNo, helvetica14NormalBlack);
			Phrase p27 = new Phrase(termsOfPay+" "+dueYYYYMMDD, helvetica14NormalBlack);
			Phrase p28 = new Phrase(account, helvetica14NormalBlack);
			
						
			// The file name uses invoiceNo and firstName as given, so characters a file name
			// cannot hold make the stream fail with an IOException handled below; the final dialog
			// rebuilds the same name and must stay in sync.
			PdfWriter writer = PdfWriter.getInstance(document, 
			        new FileOutputStream(printDir +"/"+ invoiceNo + " " + firstName + " "+ nowYYYYMMDD + ".pdf"));
			
			// Drawing needs an open document with a writer attached, so open comes after
			// getInstance and before any drawing.
			document.open();
			
			PdfContentByte cb = writer.getDirectContent();
           	
			// The heading uses the default base font at size 20 and is centred on x 520 near the
			// top of the page.
			cb.setFontAndSize(BaseFont.createFont(), 20);
			cb.beginText();
			cb.showTextAligned(Element.ALIGN_CENTER, invoice, 520, 800, 0);
			cb.endText();
			
			cb.setLineWidth(1);
			// A full-width rule at y 70 separates the footer company details, placed between y 19
			// and 65, from the body.
			cb.moveTo(0, 70);
			cb.lineTo(595, 70);
			cb.stroke();
			
			cb.setColorStroke(BaseColor.BLACK);
			// The rounded box from (70, 340) to (270, 540), with corner radius 10, frames the
			// description column (75 to 270, 345 to 530).
			cb.roundRectangle(70, 340, 200, 200, 10);
			cb.stroke();
			
			// Each ColumnText holds one phrase in its own rectangle; nothing is drawn until its
			// go() call.
			ColumnText ct1=new ColumnText(cb);
			ColumnText ct2=new ColumnText(cb);
			ColumnText ct3=new ColumnText(cb);
			ColumnText ct4=new ColumnText(cb);
			ColumnText ct5=new ColumnText(cb);
			ColumnText ct6=new ColumnText(cb);
			ColumnText ct7=new ColumnText(cb);
			ColumnText ct8=new ColumnText(cb);
			ColumnText ct9=new ColumnText(cb);
			ColumnText ct10=new ColumnText(cb);
			ColumnText ct11=new ColumnText(cb);
			ColumnText ct12=new ColumnText(cb);
			ColumnText ct13=new ColumnText(cb);
			ColumnText ct14=new ColumnText(cb);
			ColumnText ct15=new ColumnText(cb);
			ColumnText ct16=new ColumnText(cb);
			ColumnText ct17=new ColumnText(cb);
			ColumnText ct18=new ColumnText(cb);
			ColumnText ct19=new ColumnText(cb);
			ColumnText ct20=new ColumnText(cb);
			ColumnText ct21=new ColumnText(cb);
			ColumnText ct22=new ColumnText(cb);
			ColumnText ct23=new ColumnText(cb);
			ColumnText ct24=new ColumnText(cb);
			ColumnText ct25=new ColumnText(cb);
			ColumnText ct26=new ColumnText(cb);
			

			// Arguments are phrase, lower-left x and y, upper-right x and y, leading 10 and
			// alignment 0 (left); text that does not fit its rectangle is not drawn, so longer
			// strings need larger rectangles.
			ct1.setSimpleColumn(p2,40,620,240,670, 10, 0);//company name
			ct3.setSimpleColumn(p4,40,605,240,655, 10, 0);//company site
			ct11.setSimpleColumn(p12,40,590,240,640, 10, 0);//company mail
			ct12.setSimpleColumn(p13,70,520,270,570, 10, 0);//thanks
			ct13.setSimpleColumn(p14,70,505,270,555, 10, 0);//invoice specs
			ct19.setSimpleColumn(p22,75,345,270,530, 10, 0);//description
			ct20.setSimpleColumn(p23,285,520,500,530, 10, 0);//total amount
			ct21.setSimpleColumn(p24,285,505,500,515, 10, 0);//VAT
			ct22.setSimpleColumn(p25,285,350,500,365, 10, 0);//total amount incl. VAT
			ct23.setSimpleColumn(p26,40,270,500,285, 10, 0);//invoice number
			ct24.setSimpleColumn(p27,40,240,500,255, 10, 0);//due date
			// Account sits at y 255 to 270, between invoice number (270 to 285) and due date (240
			// to 255), giving three stacked lines.
			ct25.setSimpleColumn(p28,40,255,500,270, 10, 0);//account number
			ct2.setSimpleColumn(p1,40,45,200,65, 10, 0);//company name
			ct4.setSimpleColumn(p5,40,32,200,52,10,0);//company street
			ct5.setSimpleColumn(p6,40,19,200,39, 10, 0);//company zip
			ct6.setSimpleColumn(p7,200,45,360,65, 10, 0);//company phone
			ct7.setSimpleColumn(p8,200,32,360,52, 10, 0);//tax ID
			ct8.setSimpleColumn(p9,200,19,360,39, 10, 0);//company vat
			ct9.setSimpleColumn(p10,360,45,595,65, 10, 0);//company account number
			ct10.setSimpleColumn(p11,360,32,595,52, 10, 0);//company terms
			// Customer lines are 15 points high, stacked from y 745 down to 685: last name, first
			// name, street, then postal code and city.
			ct26.setSimpleColumn(p16,340,730,560,745, 10, 0);//customers lastname
			ct14.setSimpleColumn(p15,340,715,560,730, 10, 0);//customers firstname
			ct15.setSimpleColumn(p17,340,700,560,715, 10, 0);//customers street
			ct16.setSimpleColumn(p19,340,685,560,700, 10, 0);//customers zip
			ct17.setSimpleColumn(p20,485,770,595,790,10 , 0);//invoice number
			ct18.setSimpleColumn(p21,485,750,595,770, 10, 0);//date of issue
			
			
			
			// Every column has absolute coordinates, so the order of the go() calls does not
			// change where text lands.
			ct1.go();
			ct2.go();//company name
			ct3.go();//company site
			ct4.go();//company street
			ct5.go();//company zip
			ct6.go();//company phone
			ct7.go();//tax ID
			ct8.go();//company vat
			ct9.go();//company account number
			ct10.go();//company terms
			ct11.go();//company mail
			ct12.go();
			ct13.go();//invoice specs
			ct14.go();//customers firstname
			ct15.go();
			ct15.go();//customers street
			ct16.go();//customers zip
			ct17.go();
			ct18.go();//date of issue
			ct19.go();//description
			ct20.go();//total amount
			ct21.go();//VAT
			ct22.go();//total amount incl. VAT
			ct23.go();//invoice number
			ct24.go();//due date
			ct25.go();//account number
			ct26.go();//customers lastname
						
					
		}
		catch(DocumentException e)
		{
			// On failure the dialog shows the exception and the method returns before the success
			// message, while the finally block still closes the document.
			JOptionPane.showMessageDialog(frame, e);
			return;
		}
		catch(IOException e)
		{
			JOptionPane.showMessageDialog(frame, e);
			return;
		}
		finally
		{
			// Closing completes the PDF file; it runs after success and after either handler.
			document.close();
		}
		    
		
        // Shows only the file name, not the Print directory path.
        JOptionPane.showMessageDialog(frame, "Invoice created: "+invoiceNo + " " + firstName + " "+ nowYYYYMMDD + ".pdf");
	}

}
