package game.hummingbird.core;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

import game.hummingbird.Display;

/**
 * Manages save data for the game.
 */
public abstract class SaveData {
	
	private Properties save;
	private final String key="SAVE_KEY_PLACEHOLDER";
	
	public SaveData() {
		save=new Properties();
	}
	
	/**
	 * Indicates whether this save file is valid.
	 * <p> Provides additional security against file cheats.
	 * If the save data is not valid, the Game Engine
	 * will discard it.
	 * @return <code>true</code> if this save file
	 * has not been tampered with, <code>false</code> otherwise. 
	 */
	public abstract boolean isSaveable();
	
	private static String toHex(byte[] bytes) {
		String result="";
		for (int i=0;i<bytes.length;i++) {
			String hex=Integer.toHexString(0xff&bytes[i]);
			if (hex.length()==1) {
				result+="0"+hex;
			} else {
				result+=hex;
			}
		}
		return result.toUpperCase();
	}
	
	private static byte[] fromHex(String hex) {
		int len=hex.length()/2;
		System.out.println(len);
		byte[] result=new byte[len];
		for (int i=0;i<len;i++) {
			String a=hex.substring(i*2,(i*2)+1);
			String b=hex.substring((i*2)+1,(i*2)+2);
			result[i]=(byte)((Byte.decode("0x"+a).byteValue()<<4)|Byte.decode("0x"+b).byteValue());
		}
		return result;
	}
	
	public static byte[] md5(String pass) {
		byte[] result = null;
	    MessageDigest hash;
	    try {
	        hash=MessageDigest.getInstance("MD5");
	        hash.update(pass.getBytes());
	        result=hash.digest();
	    } catch (Exception e) {
	    	Log.v("SaveHashException",e.getMessage());
	    }
	    return result;
	}
	
	private void reset() {
		save.clear();
		save("game_data.bin");	
	}
	
	/**
	 * Loads the given secure save file.
	 * <p> This method will also call <code>isSaveable</code> to
	 * verify that the loaded data is valid.  If <code>isSaveable</code>
	 * returns <code>false</code>, the save file data will be unloaded.
	 * @param file the name of the file to load.
	 * @return <code>false</code> if the loaded data was empty or invalid,
	 * <code>true</code> otherwise (also when the file does not exist yet).
	 */
	public final boolean load(String file) {
        InputStream in=null;
        try {
        	FileInputStream fileIn=RenderContext.getActivity().openFileInput(file);
        	byte[] tmpKey=md5(Display.keyPrefix+this.key);
        	SecretKeySpec desKey=new SecretKeySpec(tmpKey,4,8,"DES");
        	Cipher des=Cipher.getInstance("DES");
        	des.init(Cipher.DECRYPT_MODE,desKey);
        	in=new CipherInputStream(fileIn,des);
        	save.load(in);
        	if (save.isEmpty()) {
        		reset();
        		return false;
        	}
        } catch (FileNotFoundException e) {
        	// No save file yet: start with fresh data
        	reset();
        	return true;
        } catch (Exception e) {
        	Log.v("LoadDataException",e.getMessage());
        } finally {
        	if (in!=null) {
        		try {
        			in.close();
        		} catch (IOException e) {
        			Log.v("CloseLoadDataException",e.getMessage());
        		}
        	}
        }
        if (!isSaveable()) {
        	RenderContext.getActivity().runOnUiThread(new InvalidDataToast(this));
        	reset();
        	return false;
        }
        return true;
    }
	
	/**
	 * Saves secure data to the given file.
	 * @param name the name of the file to write to.
	 * @return always <code>false</code>.
	 */
    public final boolean save(final String name) {
        OutputStream out=null;
        try {
        	FileOutputStream fileOut=RenderContext.getActivity().openFileOutput(name,Context.MODE_PRIVATE);
        	byte[] tmpKey=md5(Display.keyPrefix+this.key);
        	SecretKeySpec desKey=new SecretKeySpec(tmpKey,4,8,"DES");
        	Cipher des=Cipher.getInstance("DES");
            des.init(Cipher.ENCRYPT_MODE,desKey);
        	out=new CipherOutputStream(fileOut,des);
            save.store(out,"");
            out.flush();
        } catch (Exception e) {
        	Log.v("SaveDataException",e.getMessage());
        } finally {
        	if (out!=null) {
        		try {
        			out.close();
        		} catch (IOException e) {
        			Log.v("CloseSaveDataException",e.getMessage());
        		}
        	}
        }
        return false;
    }
    
    /**
	 * Retrieves an integer value corresponding to the given category and item.
	 * @param category the category of the value to search for.
	 * @param item the item within the given category to get.
	 * @return the integer value or -1 if the category or item do not exist.
	 */
	public final int getInt(String category, String item) {
		int result=-1;
		if (save.containsKey(category+"."+item)) {
			try {
				result=Integer.parseInt(save.getProperty(category+"."+item,String.valueOf(result)));
			} catch (Exception e) {
				Log.v("SaveGetIntException",e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Retrieves an integer value corresponding to the given category and item.
	 * @param category the category of the value to search for.
	 * @param item the item within the given category to get.
	 * @return the integer value or 0 if the category or item do not exist.
	 */
	public final int readInt(String category, String item) {
		int result=0;
		if (save.containsKey(category+"."+item)) {
			try {
				result=Integer.parseInt(save.getProperty(category+"."+item,String.valueOf(result)));
			} catch (Exception e) {
				Log.v("SaveGetIntException",e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Inserts or sets an integer value under a given category and item name. 
	 * @param category the category to insert the data under.
	 * @param item the item 
	 * @param value
	 */
	public final void put(String category, String item, int value) {
		save.setProperty(category+"."+item,String.valueOf(value));
	}
	
	/**
	 * Retrieves a long value corresponding to the given category and item.
	 * @param category the category of the value to search for.
	 * @param item the item within the given category to get.
	 * @return the long value or 0 if the category or item do not exist.
	 */
	public final long getLong(String category, String item) {
		long result=0;
		if (save.containsKey(category+"."+item)) {
			try {
				result=Long.parseLong(save.getProperty(category+"."+item,String.valueOf(result)));
			} catch (Exception e) {
				Log.v("SaveGetLongException",e.getMessage());
			}
		}
		return result;
	}

	/**
	 * Inserts or sets a long value under a given category and item name. 
	 * @param category the category to insert the data under.
	 * @param item the item 
	 * @param value
	 */
	public final void put(String category, String item, long value) {
		save.setProperty(category+"."+item,String.valueOf(value));
	}
	
	/**
	 * Retrieves a string value corresponding to the given category and item.
	 * @param category the category of the value to search for.
	 * @param item the item within the given category to get.
	 * @return the String value or empty string "" if the category or item do not exist.
	 */
	public final String getString(String category, String item) {
		String result="";
		if (save.containsKey(category+"."+item)) {
			try {
				result=save.getProperty(category+"."+item,result);
			} catch (Exception e) {
				Log.v("SaveGetIntException",e.getMessage());
			}
		}
		return result;
	}

	/**
	 * Inserts or sets a string under a given category and item name. 
	 * @param category the category to insert the data under.
	 * @param item the item 
	 * @param value
	 */
	public final void put(String category, String item, String value) {
		save.setProperty(category+"."+item,value);
	}
	
	/**
	 * Retrieves a byte array corresponding to the given category and item.
	 * @param category the category of the array to retrieve.
	 * @param item the item of the array to retrieve.
	 * @return the byte array or <code>null</code> if the category or item do not exist.
	 */
	public final byte[] getBytes(String category, String item) {
		if (save.containsKey(category+"."+item)) {
			try {
				String result=save.getProperty(category+"."+item,null);
				return fromHex(result);
			} catch (Exception e) {
				Log.v("SaveGetByteArrayException",e.getMessage());
			}
		}
		return null;
	}
	
	/**
	 * Inserts or sets a byte array under a given category and item name. 
	 * @param category the category to insert the data under.
	 * @param item the item 
	 * @param value
	 */
	public final void setBytes(String category, String item, byte[] value) {
		save.setProperty(category+"."+item,toHex(value));
	}
}
