/*
 * Holds one contact record as strings plus an integer id. Values are set only through the
 * constructor and read back through getters, with getName and toString giving combined name
 * labels.
 */
package sbt;

public class TableEntry
{
	private String	lastName;
	private String	firstName;
	private String iDate;
	private String pDate;
	private String	amount;
	private String vat;
	private String mName;
	private String phone;
	private String email;
	private String addr1;
	private String addr2;
	private String city;
	private String state;
	private String pCode;
	private String country;
	private String description;
	/**
	 * Numeric key of the record; the no-argument constructor sets it to -1 and every text field to
	 * an empty string.
	 */
	private int	id;
	
	public TableEntry()
	{
		this("","", "", "", "", "",-1, "", "", "", "", "", "", "", "", "", "");
	}
	
	/**
	 * Argument order differs from field order: id comes seventh, between vat and mName, so callers
	 * must pass it in that position.
	 */
	public TableEntry(String lastName, String firstName, String iDate, String pDate, String amount, String vat, int id, String mName, String phone, String email, String addr1, String addr2, String city, String state, String pCode, String country, String description)
	{
		this.lastName = lastName;
		this.firstName = firstName;
		this.iDate = iDate;
		this.pDate=pDate;
		this.amount = amount;
		this.vat=vat;
		this.id = id;
		this.mName = mName;
		this.phone = phone;
		this.email = email;
		this.addr1 = addr1;
		this.addr2 = addr2;
		this.city = city;
		this.state = state;
		this.pCode = pCode;
		this.country = country;
		this.description = description;
	}



	public String getAmount() {
		return amount;
	}
	 
	public String getiDate(){
		return iDate;
	}

	public String getpDate(){
		return pDate;
	}
	
	public String getVat(){
		return vat;
	}
	/**
	 * Joins last name, comma, space, first name; with lastName "L" and firstName "F" the result is
	 * "L, F".
	 */
	public String getName()
	{
		return lastName + ", " + firstName;
	}
	public String getLastName() {
		return lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public int getId()
	{
		return id;
	}
	
	
	public String getAddr1() {
		return addr1;
	}

	public String getAddr2() {
		return addr2;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getDescription() {
		return description;
	}

	public String getEmail() {
		return email;
	}

	public String getmName() {
		return mName;
	}

	public String getpCode() {
		return pCode;
	}

	public String getPhone() {
		return phone;
	}

	public String getState() {
		return state;
	}

	@Override
	public String toString()
	{
		// Same label as getName followed by " : " and the id, so the example above with id 3 gives
		// "L, F : 3".
		return lastName + ", " + firstName + " : " + id;
	}

	
}
