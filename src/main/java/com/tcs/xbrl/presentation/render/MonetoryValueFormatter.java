/*
 * Formats a monetary value as display text by dividing the parsed number by the power of ten for
 * the current rounding level and then grouping its digits. Millions and Billions are grouped in
 * threes by DecimalFormat, and every other level goes through indianFormat. A non-INR unit adds a
 * bracketed label in front. The level must be one of the map's keys, because formatValue looks up
 * its power there.
 */
package com.tcs.xbrl.presentation.render;

import com.tcs.xbrl.UnitModel;
import com.tcs.xbrl.light.formatter.FormattedValueAtts;
import com.tcs.xbrl.light.formatter.TypedValueFormatter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Stack;

public class MonetoryValueFormatter implements TypedValueFormatter 
	{
	    
	    /**
	     * Any value that is not a key of levelOfRoundingMap makes the lookup in formatValue throw,
	     * and the raw text is returned as it came.
	     */
	    private String levelOfRounding = "Actual";
	    private Integer maxDecimals = 0;

	    public Integer getMaxDecimals() {
	        return maxDecimals;
	    }

	    public void setMaxDecimals(Integer maxDecimals) {
	        this.maxDecimals = maxDecimals;
	    }

	    public String getLevelOfRounding() {
	        return levelOfRounding;
	    }

	    public void setLevelOfRounding(String levelOfRounding) {
	        this.levelOfRounding = levelOfRounding;
	    }
	    
	    /**
	     * Maps each level to the power of ten the value is divided by; for example, Lakhs maps to
	     * 5, so 2500000 becomes 25.
	     */
	    private static HashMap<String,Integer> levelOfRoundingMap = new HashMap<String,Integer>();
	    
	    static
	    {
	    	levelOfRoundingMap.put("Actual", 0);
	    	levelOfRoundingMap.put("Thousands", 3);
	    	levelOfRoundingMap.put("Lakhs", 5);
	    	levelOfRoundingMap.put("Millions", 6);
	    	levelOfRoundingMap.put("Crores" ,7);
	    	levelOfRoundingMap.put("Billions" ,9);
	    }

	    public FormattedValueAtts formatValue(String rawValue, UnitModel unit) {
	        FormattedValueAtts formattedValueAtts = new FormattedValueAtts();
	        formattedValueAtts.prefferedAlignment = FormattedValueAtts.AlignMent.RIGHT;
	        
	        // This is the fallback: if parsing or scaling throws below, the caller gets the input
	        // text unchanged, still aligned right.
	        formattedValueAtts.formattedValue = rawValue; 
	        
	        try{
	           
	        	Double value = Double.valueOf(rawValue.trim());
	            // Millions and Billions use western digit grouping
	            if(levelOfRounding.equals("Millions") || levelOfRounding.equals("Billions"))
	            {
	            	// The grouping size comes from the last group, so digits are grouped in
	            	// threes; for example, 1234567890000 at Millions becomes 1,234,567.89.
	            	String decString= "#,###,###,###,###,###,###,###,###,###,##0.###########################################";
	            		 DecimalFormat df = new DecimalFormat(decString);
	            		  rawValue = df.format(
	            				   (
	            						   value/Math.pow(10, levelOfRoundingMap.get(levelOfRounding).intValue())
	            				   )
	            				   );
	    			        // A non-INR amount gets the level and the unit's string form in front,
	    			        // for example "[Millions of X] 2.5" for a unit that prints as X.
	    			        if(!unit.toString().equals("INR")){
	    			        	if(!levelOfRounding.equals("Actual"))
	    			        		rawValue = "["+levelOfRounding+" of "+unit+"] "+rawValue;
	    			        	else
	    			        		rawValue = "["+unit+"] "+rawValue;
	    		        	
	    		        }
	    			        formattedValueAtts.formattedValue = rawValue;
	    			        
	    			        return formattedValueAtts;
	            }
	            
	            // This pattern has no grouping, so indianFormat can add its own separators; for
	            // example, Actual 12345678.5 prints as 12345678.5 and then becomes 1,23,45,678.5.
	            String decString = "#########################0.###########################################";
	            DecimalFormat df = new DecimalFormat(decString);
	            rawValue = df.format(value/Math.pow(10, levelOfRoundingMap.get(levelOfRounding).intValue()));
	            rawValue = indianFormat(rawValue).toString();
	            
	            if(!unit.toString().equals("INR")){
	            	if(!levelOfRounding.equals("Actual"))
		        		rawValue = "["+levelOfRounding+" of "+unit+"] "+rawValue;
		        	else
		        		rawValue = "["+unit+"] "+rawValue;
		        	
		        }
	            formattedValueAtts.formattedValue = rawValue;
	        }catch(Exception ex){
	            ex.printStackTrace();
	        }
	        return formattedValueAtts;
	    }
	    
  //Indian format for thousands, lakh, crores etc
	
	    private StringBuilder indianFormat(String rawValue) {
			  // Sets aside the sign and the fraction, groups only the integer digits, and then
			  // adds both back.
			  rawValue = rawValue.trim();
			  boolean negetive = false;
			  if(rawValue.startsWith("-")){
				  negetive = true;
				  rawValue = rawValue.substring(1);
			  }
			  String deciStripValue = null;
			  if(rawValue.contains(".")){
				  int index = rawValue.indexOf(".");
				  deciStripValue = rawValue.substring(index);
				  rawValue = rawValue.substring(0,index);
			  }
			Stack<Character> charStack = new Stack<Character>();
			char[] rawValueChars = rawValue.toCharArray();
			for(int i=rawValueChars.length-1; i>=0; i--){
				// Counts the digit's position from the right in cycles of 7, with commas before
				// positions 3, 5 and each later multiple of 7, so 1234567890 becomes
				// 123,45,67,890.
				int effectivePos = (rawValueChars.length-i-1)%7;

				if((rawValueChars.length-i)!=1 && effectivePos == 0){
					  charStack.push(',');
				}
				 else if(effectivePos == 3){
					  charStack.push(',');
				} else if(effectivePos == 5){
					  charStack.push(',');
				}

				// Digits are pushed from right to left, so popping the stack emits them from left
				// to right with the commas in place.
				charStack.push(rawValueChars[i]);
				
			}
			StringBuilder sb = new StringBuilder();
			if(negetive){
				sb.append("-");
			}
			while(charStack.size()>0){
				sb.append(charStack.pop());
			}
			if(deciStripValue!=null){
				sb.append(deciStripValue);
			}
			return sb;
		}
		
	
	}
