/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package tac.com.m2m.view;

class EmptyHolder 
{
}
