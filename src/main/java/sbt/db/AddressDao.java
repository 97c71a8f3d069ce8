package sbt.db;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import sbt.TableEntry;

/**
 * The contact list, kept in an embedded Derby database in the folder addressdb under the working
 * directory.
 */
public class AddressDao
{
	private Connection connection;

	/**
	 * Opens the database, creating it and its ADDRESS table when absent.
	 */
	public void connect() throws IOException
	{
		// Falls back to "." when user.dir is unset.
		String workingDir = System.getProperty("user.dir", ".");
		try
		{
			connection = DriverManager.getConnection("jdbc:derby:" + workingDir + "/addressdb;create=true");
			// Derby stores unquoted names in upper case, so the lookup uses "ADDRESS"; checking
			// first keeps a second connect from failing on CREATE TABLE.
			if (!connection.getMetaData().getTables(null, null, "ADDRESS", null).next())
			{
				try (Statement statement = connection.createStatement())
				{
					statement.executeUpdate("CREATE TABLE ADDRESS (ID INT GENERATED ALWAYS AS IDENTITY PRIMARY KEY, "
							+ "LASTNAME VARCHAR(100), FIRSTNAME VARCHAR(100), MIDDLENAME VARCHAR(100))");
				}
			}
		}
		catch (SQLException e)
		{
			// SQL errors reach callers only as IOException.
			throw new IOException(e);
		}
	}

	/**
	 * Every contact, ordered by last name.
	 */
	public List<TableEntry> getListEntries() throws IOException
	{
		List<TableEntry> entries = new ArrayList<TableEntry>();
		try (Statement statement = connection.createStatement();
				ResultSet rs = statement.executeQuery("SELECT ID, LASTNAME, FIRSTNAME, MIDDLENAME FROM ADDRESS ORDER BY LASTNAME"))
		{
			while (rs.next())
			{
				// Only the ID and three name columns exist; every other TableEntry field is empty.
				entries.add(new TableEntry(rs.getString("LASTNAME"), rs.getString("FIRSTNAME"), "", "", "", "", rs.getInt("ID"),
						rs.getString("MIDDLENAME"), "", "", "", "", "", "", "", "", ""));
			}
		}
		catch (SQLException e)
		{
			throw new IOException(e);
		}
		return entries;
	}
}
