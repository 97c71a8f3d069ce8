import sbt.invoice.PrintInvoice;

/**
 * Creates one invoice from ten command-line arguments: last name, first name, address, city,
 * postal code, invoice number, invoice date, amount, VAT and description.
 */
public class CreateInvoice
{
	public static void main(String[] args) throws Exception
	{
		// Needs at least ten arguments; fewer throw ArrayIndexOutOfBoundsException before anything
		// is written.
		new PrintInvoice().createPdf(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9]);
		// The dialog's frame would keep the JVM running.
		System.exit(0);
	}
}
